/*
 * Copies the layout resource ids of the OTP screen, its method sheet and rows, and its input view
 * into int constants equal to their R.layout fields.
 */
package otplayouts;

import app.nordavio.android.R;

public final class LayoutIds {
    public static final int fragment_otp = R.layout.fragment_otp;
    public static final int otp_method_bottom_sheet_dialog_fragment = R.layout.otp_method_bottom_sheet_dialog_fragment;
    public static final int otp_method_item_view = R.layout.otp_method_item_view;
    public static final int view_otp_input = R.layout.view_otp_input;
}
