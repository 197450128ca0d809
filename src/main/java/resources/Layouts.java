/*
 * Exposes the hotel_detail_loading layout id under its resource name.
 */
package resources;

import app.nordavio.android.R;

public final class Layouts {
    public static final int hotel_detail_loading = R.layout.hotel_detail_loading;
}
