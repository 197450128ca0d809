/*
 * Copies the single fragment_account_settings layout id into the constant fragmentAccount.
 */
package app.account.res;

import app.nordavio.android.R;

public final class AccountSettingsBR {
    public static final int fragmentAccount = R.layout.fragment_account_settings;
}
