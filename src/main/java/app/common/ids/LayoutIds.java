/*
 * Exposes one layout id as a constant, here the flight rate-and-review dialog layout.
 */
package app.common.ids;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int on_boarding_page = R.layout.flight_rate_and_review_dialog_fragment;
}
