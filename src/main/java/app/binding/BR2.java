/*
 * Holds the fragment_hotel_policies layout id under the name bottom_sheet_hotel_policies.
 */
package app.binding;

import app.nordavio.android.R;

public final class BR2 {
    public static final int bottom_sheet_hotel_policies = R.layout.fragment_hotel_policies;
}
