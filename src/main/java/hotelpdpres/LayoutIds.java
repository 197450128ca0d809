/*
 * Names every layout of the hotel detail screens in upper case; each constant is the same int as
 * its R.layout entry.
 */
package hotelpdpres;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int ACTIVITY_FENDARO = R.layout.activity_fendaro;
    public static final int FRAGMENT_FENDARO_CONTAINER = R.layout.fragment_fendaro_container;
    public static final int FRAGMENT_FENDARO_DETAIL = R.layout.fragment_fendaro_detail;
    public static final int FRAGMENT_FENDARO_GALLERY = R.layout.fragment_fendaro_gallery;
    public static final int FRAGMENT_FENDARO_ROOMS = R.layout.fragment_fendaro_rooms;
    /**
     * Same int as hotel.LayoutIds.string_item, so either constant inflates the same layout.
     */
    public static final int GALLERY_ITEM_VIEW = R.layout.gallery_item_view;
    /**
     * Same int as hotel.LayoutIds.image_item.
     */
    public static final int GALLERY_THUMBNAIL_ITEM_VIEW = R.layout.gallery_thumbnail_item_view;
    public static final int HOTEL_DETAIL_LOADING = R.layout.hotel_detail_loading;
    public static final int HOTEL_SUMMARY_VIEW = R.layout.hotel_summary_view;
    /**
     * Also reachable as hotel.LayoutIds.minimum_nights_not_meet_view, with the same int.
     */
    public static final int MINIMUM_NIGHTS_NOT_MEET_VIEW = R.layout.minimum_nights_not_meet_view;
    /**
     * Same int as hotel.LayoutIds.no_available_room_view.
     */
    public static final int NO_AVAILABLE_ROOM_VIEW = R.layout.no_available_room_view;
    public static final int ROOM_CONFIRMATION_DIALOG_BOTTOM_SHEET = R.layout.room_confirmation_dialog_bottom_sheet;
    public static final int SUMMARY_PRICE = R.layout.summary_price;
    /**
     * Same int as hotel.LayoutIds.toggle_row.
     */
    public static final int VIEW_FILTER_CHIPS = R.layout.view_filter_chips;
    public static final int VIEW_HOTEL_LOADING = R.layout.view_hotel_loading;
    /**
     * Same int as hotel.LayoutIds.hotel_card.
     */
    public static final int VIEW_HOTEL_ROOMS = R.layout.view_hotel_rooms;
    public static final int VIEW_HOTEL_ROOMS_LOADING = R.layout.view_hotel_rooms_loading;
}
