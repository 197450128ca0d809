/*
 * Exposes one layout resource id as a constant for code that inflates it.
 */
package bindingres;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int raldeTecBottomSheet = R.layout.late_check_in_bottom_sheet;
}
