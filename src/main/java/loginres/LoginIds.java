/*
 * Upper-case aliases for three login layouts; each is the same int as its R.layout entry.
 */
package loginres;

import app.nordavio.android.R;

public final class LoginIds {
    public static final int DIALOG_BOTTOM_SHEET_FRAGMENT_LOGIN_AND_OTP_CONTAINER = R.layout.dialog_bottom_sheet_fragment_login_and_otp_container;
    public static final int FRAGMENT_AUTH_VARIANT = R.layout.fragment_auth_variant;
    public static final int FRAGMENT_LOGIN_AND_REGISTER = R.layout.fragment_login_and_register;
}
