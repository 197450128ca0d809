/*
 * Names the hotel search and results layouts; each constant is exactly its R.layout id.
 */
package hotelplpres;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int ACTIVITY_HOTEL_SEARCH = R.layout.activity_hotel_search;
    public static final int FRAGMENT_HOTEL_SEARCH_RESULT = R.layout.fragment_hotel_search_result;
    public static final int PRICE_FILTER_BOTTOM_SHEET = R.layout.price_filter_bottom_sheet;
    /**
     * Same int as lorrerio.LayoutIds.sortOptionsBottomSheet.
     */
    public static final int SORT_OPTIONS_BOTTOM_SHEET = R.layout.sort_options_bottom_sheet;
    /**
     * Same int as lorrerio.databinding.LayoutIds.stars_filter_bottom_sheet.
     */
    public static final int STARS_FILTER_BOTTOM_SHEET = R.layout.stars_filter_bottom_sheet;
    /**
     * Same int as lorrerio.binding.LayoutIds.lorreRioLoadingContainer.
     */
    public static final int VIEW_HOTEL_PLP_LOADING_CONTAINER = R.layout.view_hotel_plp_loading_container;
    public static final int VIEW_IMAGE_SLIDE = R.layout.view_image_slide;
    /**
     * Same int as lorrerio.LayoutIds.plpLayout; VIEW_PLP_CARD_LOADING likewise matches
     * plpCardLoading.
     */
    public static final int VIEW_PLP_CARD = R.layout.view_plp_card;
    public static final int VIEW_PLP_CARD_LOADING = R.layout.view_plp_card_loading;
}
