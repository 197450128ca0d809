/*
 * Names four hotel results layouts; each matches a constant in hotelplpres.LayoutIds with the same
 * int.
 */
package lorrerio;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int imageViews = R.layout.view_image_slide;
    public static final int plpCardLoading = R.layout.view_plp_card_loading;
    public static final int plpLayout = R.layout.view_plp_card;
    public static final int sortOptionsBottomSheet = R.layout.sort_options_bottom_sheet;
}
