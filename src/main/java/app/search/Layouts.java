/*
 * Re-exports one layout id so search code can use it here.
 */
package app.search;

import app.nordavio.android.R;

public final class Layouts {
    public static final int view_destination_search_no_result = R.layout.view_destination_search_no_result;
}
