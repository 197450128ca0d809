/*
 * Same int as layouts.LayoutIds.new_payment_price_detail_bottom_sheet_fragment.
 */
package order;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int flight_payment = R.layout.new_payment_price_detail_bottom_sheet_fragment;
}
