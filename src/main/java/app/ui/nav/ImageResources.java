/*
 * Holds two literal ids and two R.drawable pin-item ids as reassignable public static ints.
 */
package app.ui.nav;

import app.nordavio.android.R;

public abstract class ImageResources {
    public static int imageRes01 = 2131230997;
    public static int imageRes02 = 2131231441;

    public static int bgPinItem = R.drawable.bg_pin_item;
    public static int bgPinItemError = R.drawable.bg_pin_item_error;
}
