/*
 * Republishes the grey50 and red colour resource ids from R.color.
 */
package theme;

import app.nordavio.android.R;

public final class Colors {
    public static final int grey50 = R.color.grey50;
    public static final int red = R.color.red;
}
