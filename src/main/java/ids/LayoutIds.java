/*
 * Gives short names to R.layout ids of order, passenger, flight detail and support screens; each
 * constant holds the same int as its R.layout entry, so inflating either gives the same view. Most
 * names don't match the layout file, so read the right-hand side to find it.
 */
package ids;

import app.nordavio.android.R;

public final class LayoutIds {
    /**
     * Same int as layouts.LayoutIds.activity_order.
     */
    public static final int activityOrder = R.layout.activity_order;
    public static final int checkableItem = R.layout.view_title_description_checkbox;
    public static final int country = R.layout.country_phone_number_item_view;
    public static final int detailItem = R.layout.item_view_flight_detail_expanded;
    public static final int icon_text_row = R.layout.add_passenger_notice_view_item;
    public static final int image = R.layout.view_travel_timeline_summary_airline;
    public static final int itemDetails = R.layout.item_view_stop_detail_expanded;
    public static final int numberPickerDialog = R.layout.date_picker_dialog;
    public static final int placeHolder = R.layout.price_view;
    public static final int string = R.layout.add_passenger_header_item_view;
    public static final int supportOptionItem = R.layout.view_support_option;
    public static final int textSummary = R.layout.item_view_flight_detail_title;
    public static final int travelTimeline = R.layout.item_view_flight_detail_summary;
}
