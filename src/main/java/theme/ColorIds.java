/*
 * Republishes three text colour resource ids from R.color as constants under the same names.
 */
package theme;

import app.nordavio.android.R;

public final class ColorIds {
    public static final int changedTextColor = R.color.changedTextColor;
    public static final int defaultTextColor = R.color.defaultTextColor;
    public static final int loadingTextColor = R.color.loadingTextColor;
}
