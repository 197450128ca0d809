/*
 * Names hotel screen layouts; every constant is the same int as the R.layout field it is set from.
 * hotel_card, image_item, string_item and toggle_row hold layouts whose files are named
 * differently.
 */
package hotel;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int frame_text = R.layout.frame_text;
    public static final int hotel_card = R.layout.view_hotel_rooms;
    public static final int image_item = R.layout.gallery_thumbnail_item_view;
    public static final int minimum_nights_not_meet_view = R.layout.minimum_nights_not_meet_view;
    public static final int no_available_room_view = R.layout.no_available_room_view;
    public static final int string_item = R.layout.gallery_item_view;
    public static final int toggle_row = R.layout.view_filter_chips;
    public static final int view_hotel_loading = R.layout.view_hotel_loading;
    public static final int view_hotel_rooms_loading = R.layout.view_hotel_rooms_loading;
}
