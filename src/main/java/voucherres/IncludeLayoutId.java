/*
 * Exposes the hotel trip summary layout id as hotelTripSummary.
 */
package voucherres;

import app.nordavio.android.R;

public final class IncludeLayoutId {
    public static final int hotelTripSummary = R.layout.view_hotel_trip_summary;
}
