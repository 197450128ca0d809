/*
 * Gathers the layout resource ids of the passenger screens into int constants, each the same value
 * as the R.layout field it names, so code can refer to them through this one class.
 */
package passengerlayouts;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int activity_passengers = R.layout.activity_passengers;
    public static final int add_passenger_header_item_view = R.layout.add_passenger_header_item_view;
    public static final int add_passenger_notice_view_item = R.layout.add_passenger_notice_view_item;
    public static final int former_passenger_item_view = R.layout.former_passenger_item_view;
    public static final int fragment_add_passenger_detail_info = R.layout.fragment_add_passenger_detail_info;
    public static final int fragment_manage_passengers = R.layout.fragment_manage_passengers;
    /**
     * passengers.LayoutIds also names this same layout, as fragment_passenger_detail.
     */
    public static final int fragment_select_passengers = R.layout.fragment_select_passengers;
    /**
     * passengers.LayoutIds names this same layout passengers_layout.
     */
    public static final int lead_guest_bottom_sheet = R.layout.lead_guest_bottom_sheet;
    public static final int manage_passenger_item_view = R.layout.manage_passenger_item_view;
    public static final int passenger_liste_item_view = R.layout.passenger_liste_item_view;
    public static final int select_passenger_children_age_notice = R.layout.select_passenger_children_age_notice;
    /**
     * These two identification layouts are also named in passport.LayoutIds, with the same ids.
     */
    public static final int view_passport_only_identification = R.layout.view_passport_only_identification;
    public static final int view_passport_or_id_identification = R.layout.view_passport_or_id_identification;
}
