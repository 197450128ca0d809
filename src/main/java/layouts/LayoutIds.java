/*
 * Collects R.layout ids for the order, address, payment, issue and confirmation screens under one
 * class. Every constant is exactly the int of the R.layout field it is set from, so it can stand
 * in anywhere that field can. Most constants copy their layout file's name; the few that don't are
 * noted where they appear.
 */
package layouts;

import app.nordavio.android.R;

public final class LayoutIds {
    /**
     * The only upper-case constant; it names the passenger detail info fragment layout.
     */
    public static final int PASSENGER_DETAIL = R.layout.fragment_add_passenger_detail_info;
    /**
     * Same int as ids.LayoutIds.activityOrder.
     */
    public static final int activity_order = R.layout.activity_order;
    public static final int add_new_address_item_view = R.layout.add_new_address_item_view;
    public static final int address_disabled_item_view = R.layout.address_disabled_item_view;
    public static final int address_item_view = R.layout.address_item_view;
    /**
     * calendar, countrySearch, fareRule and info name bottom sheet dialog fragments whose files
     * are named differently.
     */
    public static final int calendar = R.layout.select_date_bottom_sheet_dialog_fragment;
    public static final int countrySearch = R.layout.select_country_bottom_sheet_dialog_fragment;
    public static final int dialog_no_timeframe = R.layout.dialog_no_timeframe;
    public static final int fareRule = R.layout.ticket_terms_bottom_sheet_dialog_fragment;
    /**
     * Kept under its full layout file name, unlike the short aliases above it.
     */
    public static final int fragment_bottom_sheet_dialog_add_new_address = R.layout.fragment_bottom_sheet_dialog_add_new_address;
    public static final int fragment_cash_on_delivery = R.layout.fragment_cash_on_delivery;
    public static final int fragment_flight_confirmation = R.layout.fragment_flight_confirmation;
    public static final int fragment_hotel_confirmation = R.layout.fragment_hotel_confirmation;
    public static final int fragment_new_issue = R.layout.fragment_new_issue;
    public static final int fragment_payment = R.layout.fragment_payment;
    public static final int fragment_select_location_on_map = R.layout.fragment_select_location_on_map;
    public static final int header_item_view = R.layout.header_item_view;
    /**
     * info is the terms sheet, a different layout from fareRule's ticket terms sheet.
     */
    public static final int info = R.layout.terms_bottom_sheet_dialog_fragment;
    public static final int late_check_in_bottom_sheet = R.layout.late_check_in_bottom_sheet;
    /**
     * Same int as order.LayoutIds.flight_payment.
     */
    public static final int new_payment_price_detail_bottom_sheet_fragment = R.layout.new_payment_price_detail_bottom_sheet_fragment;
    public static final int no_address_item_view = R.layout.no_address_item_view;
    public static final int office_payment_bottom_sheet_fragment = R.layout.office_payment_bottom_sheet_fragment;
    public static final int view_issue_payment_at_office = R.layout.view_issue_payment_at_office;
    public static final int view_late_check_in = R.layout.view_late_check_in;
    public static final int view_late_check_in_time_slot = R.layout.view_late_check_in_time_slot;
    public static final int view_online_options = R.layout.view_online_options;
    public static final int view_payment_methods_title = R.layout.view_payment_methods_title;
    public static final int view_payment_options = R.layout.view_payment_options;
    public static final int view_payment_options_notice = R.layout.view_payment_options_notice;
    public static final int view_payment_status_summary = R.layout.view_payment_status_summary;
    public static final int view_promotion_code_dialog = R.layout.view_promotion_code_dialog;
    /**
     * Constants run alphabetically with the upper-case name first; the order has no effect on any
     * value.
     */
    public static final int view_reservation_summary = R.layout.view_reservation_summary;
}
