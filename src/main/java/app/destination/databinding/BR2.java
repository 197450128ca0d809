/*
 * Exposes the destination search no-result layout id as a constant.
 */
package app.destination.databinding;

import app.nordavio.android.R;

public final class BR2 {
    public static final int destinationSearchNoResultLayout = R.layout.view_destination_search_no_result;
}
