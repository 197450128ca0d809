/*
 * Gathers layout resource ids for the hotel screens as int constants, each holding the value of
 * the R.layout field it names. They cover search, destination picking, detail sections, options
 * and price sheets, and the room and purchase summaries, so code can refer to these layouts
 * through this one class.
 */
package res;

import app.nordavio.android.R;

public final class BR2 {
    public static final int facility_item_view = R.layout.facility_item_view;
    public static final int facility_title_view = R.layout.facility_title_view;
    public static final int fragment_child_age_picker_bottom_sheet_dialog = R.layout.fragment_child_age_picker_bottom_sheet_dialog;
    public static final int fragment_edit_hotel_search_bottom_sheet = R.layout.fragment_edit_hotel_search_bottom_sheet;
    public static final int fragment_expiration_dialog_bottom_sheet = R.layout.fragment_expiration_dialog_bottom_sheet;
    public static final int fragment_hotel_about = R.layout.fragment_hotel_about;
    public static final int fragment_hotel_areas = R.layout.fragment_hotel_areas;
    public static final int fragment_hotel_facilities = R.layout.fragment_hotel_facilities;
    public static final int fragment_hotel_options_bottom_sheet_dialog = R.layout.fragment_hotel_options_bottom_sheet_dialog;
    public static final int fragment_hotel_policies = R.layout.fragment_hotel_policies;
    public static final int fragment_hotel_search = R.layout.fragment_hotel_search;
    public static final int fragment_select_hotel_destination_bottom_sheet = R.layout.fragment_select_hotel_destination_bottom_sheet;
    public static final int hotel_about_view = R.layout.hotel_about_view;
    public static final int hotel_address_item_view = R.layout.hotel_address_item_view;
    public static final int hotel_area_view = R.layout.hotel_area_view;
    public static final int hotel_facilities_view = R.layout.hotel_facilities_view;
    public static final int hotel_policies_view = R.layout.hotel_policies_view;
    public static final int place_item_detailed_view = R.layout.place_item_detailed_view;
    public static final int place_item_view = R.layout.place_item_view;
    public static final int price_break_down_dialog_bottom_sheet = R.layout.price_break_down_dialog_bottom_sheet;
    /**
     * productCard is another name for view_hotel_room_summary, which also appears under its own
     * name below, so both constants hold the same id.
     */
    public static final int productCard = R.layout.view_hotel_room_summary;
    public static final int show_all_view = R.layout.show_all_view;
    /**
     * titleItem and facility_title_view hold the same layout id, so a comparison against one also
     * matches the other.
     */
    public static final int titleItem = R.layout.facility_title_view;
    public static final int toolbar_view = R.layout.toolbar_view;
    public static final int view_child_age = R.layout.view_child_age;
    public static final int view_destination_result_title = R.layout.view_destination_result_title;
    public static final int view_destination_search_no_result = R.layout.view_destination_search_no_result;
    public static final int view_destination_search_result = R.layout.view_destination_search_result;
    public static final int view_hotel_purchase_summary = R.layout.view_hotel_purchase_summary;
    public static final int view_hotel_room_summary = R.layout.view_hotel_room_summary;
}
