/*
 * Points ab_nav_bar_divider at the R.color entry of the same name.
 */
package res;

import app.nordavio.android.R;

public final class Colors {
    public static final int ab_nav_bar_divider = R.color.ab_nav_bar_divider;
}
