/*
 * Exposes the issue_icon drawable id as issueIcon.
 */
package resources;

import app.nordavio.android.R;

public final class IconRes {
    public static final int issueIcon = R.drawable.issue_icon;
}
