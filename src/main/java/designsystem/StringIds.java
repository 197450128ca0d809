/*
 * Re-exports two notice string resource ids from the app's R.
 */
package designsystem;

import app.nordavio.android.R;

public final class StringIds {
    public static final int noticeHighlight = R.string.noticeHighlight;
    public static final int noticePrefix = R.string.noticePrefix;
}
