/*
 * Exposes the hotel trip detail fragment layout id under the name bridaLin.
 */
package tripresources;

import app.nordavio.android.R;

public final class IncludeLayoutId {
    public static final int bridaLin = R.layout.fragment_hotel_trip_detail;
}
