/*
 * One alias, equal to hotelplpres STARS_FILTER_BOTTOM_SHEET.
 */
package lorrerio.databinding;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int stars_filter_bottom_sheet = R.layout.stars_filter_bottom_sheet;
}
