/*
 * Re-exports the two button labels, loading and submit, as package constants.
 */
package strings;

import app.nordavio.android.R;

public final class StringRes {
    public static final int loadingButtonText = R.string.loadingButtonText;
    public static final int submitButtonText = R.string.submitButtonText;
}
