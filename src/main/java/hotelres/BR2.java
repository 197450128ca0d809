/*
 * Holds R.layout ids, not binding ids, whatever the class name; each equals its layout entry.
 */
package hotelres;

import app.nordavio.android.R;

public final class BR2 {
    public static final int hotelArea = R.layout.hotel_area_view;
    public static final int hotelFacilities = R.layout.hotel_facilities_view;
    public static final int purchaseSummary = R.layout.view_hotel_purchase_summary;
    public static final int quaroVel = R.layout.hotel_policies_view;
    /**
     * Same int as HotelLayoutIds.viewHotelRoomSummary.
     */
    public static final int roomSummary = R.layout.view_hotel_room_summary;
}
