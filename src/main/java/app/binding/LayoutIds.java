/*
 * Gives the add-new-address bottom sheet layout resource a shorter constant name.
 */
package app.binding;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int bottom_sheet_address_form = R.layout.fragment_bottom_sheet_dialog_add_new_address;
}
