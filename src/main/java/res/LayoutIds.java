/*
 * Gives nineteen layout ids names of their own. Most names do not match the layout they hold:
 * buttonLayout holds error_item_view and fourText holds dialog_open_settings. Find callers by the
 * constant, not by the layout file name.
 */
package res;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int buttonLayout = R.layout.error_item_view;
    public static final int buttonTextsLayout = R.layout.item_button_texts;
    public static final int countryItem = R.layout.country_item_view;
    public static final int flightCard = R.layout.search_result_proposal_flight_info_view;
    public static final int fourText = R.layout.dialog_open_settings;
    public static final int itemRow = R.layout.header_item_view;
    public static final int recyclerLayout = R.layout.recycler_layout;
    public static final int searchField = R.layout.search_field;
    /**
     * sectionBase and sectionItemBase hold the price detail divider and item layouts.
     */
    public static final int sectionBase = R.layout.price_detail_divder_view;
    public static final int sectionItemBase = R.layout.price_detail_item_view;
    public static final int simpleText = R.layout.simple_text;
    public static final int singleText = R.layout.dialog_expiration;
    public static final int textImageLayout = R.layout.item_text_image;
    public static final int textItem = R.layout.plp_triple_airline_logo_viewe;
    public static final int threeText = R.layout.dialog_confirmation;
    public static final int titleMessageLayout = R.layout.fare_rules_view;
    /**
     * Only these last three constants keep their layout's own name.
     */
    public static final int view_late_check_in = R.layout.view_late_check_in;
    public static final int view_payment_status_summary = R.layout.view_payment_status_summary;
    public static final int view_reservation_summary = R.layout.view_reservation_summary;
}
