/*
 * Gives two passenger layout resource ids second names under this class.
 */
package passengers;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int fragment_passenger_detail = R.layout.fragment_select_passengers;
    public static final int passengers_layout = R.layout.lead_guest_bottom_sheet;
}
