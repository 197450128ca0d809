/*
 * Four literal ids and two R.layout ids, stored as reassignable public static ints.
 */
package app.ui.nav;

import app.nordavio.android.R;

public abstract class LayoutIds {
    public static int layout01 = 2131558601;
    public static int layout02 = 2131558718;
    public static int layout03 = 2131558719;
    public static int layout04 = 2131558799;

    /**
     * The field name differs from the layout resource name it reads.
     */
    public static int fragmentChooseOtpMethod = R.layout.otp_method_bottom_sheet_dialog_fragment;
    public static int fragmentOtp = R.layout.fragment_otp;
}
