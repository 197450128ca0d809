/*
 * Re-exports the check-in and check-out view layout ids as package constants.
 */
package shared;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int checkInView = R.layout.check_in_view;
    public static final int checkOutView = R.layout.check_out_view;
}
