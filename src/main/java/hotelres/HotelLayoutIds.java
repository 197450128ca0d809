/*
 * One name for R.layout.view_hotel_room_summary, also available as BR2.roomSummary.
 */
package hotelres;

import app.nordavio.android.R;

public final class HotelLayoutIds {
    public static final int viewHotelRoomSummary = R.layout.view_hotel_room_summary;
}
