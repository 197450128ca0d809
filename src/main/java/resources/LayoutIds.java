/*
 * Names twenty-one layout ids. A few names follow their layout (loading, profile, row_detail,
 * toolbar_view), but many do not: placeholderScreen holds calendar_day_item_view, and list holds a
 * support bottom sheet fragment layout. Search for callers by the constant, not by the file name.
 */
package resources;

import app.nordavio.android.R;

public final class LayoutIds {
    /**
     * The two upper-case constants hold the fendaro detail and gallery fragment layouts.
     */
    public static final int HOTEL_INFO_SECTIONS = R.layout.fragment_fendaro_detail;
    public static final int IMAGE_PAGER = R.layout.fragment_fendaro_gallery;
    public static final int departure_times = R.layout.departure_times;
    public static final int fragment_issue = R.layout.fragment_new_issue;
    public static final int imageCard = R.layout.airline_logo_viewe;
    public static final int imageRow = R.layout.view_travel_timeline_summary;
    public static final int itemPassenger = R.layout.manage_passenger_item_view;
    public static final int list = R.layout.support_bottom_sheet_dialog_fragmnent;
    public static final int loading = R.layout.loading;
    public static final int passengerList = R.layout.fragment_manage_passengers;
    public static final int placeholderScreen = R.layout.calendar_day_item_view;
    public static final int profile = R.layout.profile;
    public static final int radioOption = R.layout.address_disabled_item_view;
    public static final int radioToggle = R.layout.address_item_view;
    public static final int row_detail = R.layout.row_detail;
    /**
     * singleText and twoText hold the single and double airline logo layouts; res.LayoutIds has
     * its own singleText, which holds a different layout.
     */
    public static final int singleText = R.layout.plp_single_airline_logo_viewe;
    /**
     * text_row, text_toggle_row and toggle_row map to the sort, filter and checkable flight header
     * items.
     */
    public static final int text_row = R.layout.flight_header_sort_item_view;
    public static final int text_toggle_row = R.layout.flight_header_filter_item_view;
    public static final int toggle_row = R.layout.flight_header_checkable_item_view;
    public static final int toolbar_view = R.layout.toolbar_view;
    public static final int twoText = R.layout.plp_double_airline_logo_viewe;
}
