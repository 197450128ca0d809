/*
 * Mirrors four hotel layout ids (about, area, facilities and policies) as constants equal to their
 * generated R.layout entries.
 */
package shared;

import app.nordavio.android.R;

public final class R2 {
    public static final int hotel_about_view = R.layout.hotel_about_view;
    public static final int hotel_area_view = R.layout.hotel_area_view;
    public static final int hotel_facilities_view = R.layout.hotel_facilities_view;
    public static final int hotel_policies_view = R.layout.hotel_policies_view;
}
