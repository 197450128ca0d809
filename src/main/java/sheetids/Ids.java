/*
 * Holds one view id constant, taken from the generated R.id class.
 */
package sheetids;

import app.nordavio.android.R;

/**
 * The bottom sheet dialog's own sheet container (Material's design_bottom_sheet).
 */
public final class Ids {
    public static final int bottomSheetContainer = R.id.design_bottom_sheet;
}
