/*
 * Copies ten ab_nav drawable ids from R under identical names, so code in the res package can
 * reach them through this class. Button backgrounds come first, then the icons.
 */
package res;

import app.nordavio.android.R;

public final class DrawableRes {
    public static final int ab_nav_btn_bg_black = R.drawable.ab_nav_btn_bg_black;
    public static final int ab_nav_btn_bg_light = R.drawable.ab_nav_btn_bg_light;
    public static final int ab_nav_btn_circle_transparent_bg = R.drawable.ab_nav_btn_circle_transparent_bg;
    public static final int ab_nav_btn_square_bg = R.drawable.ab_nav_btn_square_bg;
    public static final int ab_nav_ic_button_close = R.drawable.ab_nav_ic_button_close;
    public static final int ab_nav_ic_button_more = R.drawable.ab_nav_ic_button_more;
    /**
     * The more and close icons each come in a circle and a square variant, as the button
     * backgrounds above do.
     */
    public static final int ab_nav_ic_more_dots_in_circle = R.drawable.ab_nav_ic_more_dots_in_circle;
    public static final int ab_nav_ic_more_dots_in_square = R.drawable.ab_nav_ic_more_dots_in_square;
    public static final int ab_nav_ic_x_in_circle = R.drawable.ab_nav_ic_x_in_circle;
    public static final int ab_nav_ic_x_in_square = R.drawable.ab_nav_ic_x_in_square;
}
