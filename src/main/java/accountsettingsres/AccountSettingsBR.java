/*
 * Copies six R.layout ids into constants named exactly after their layout files. Four of them are
 * the same ids that the accountsettings package's AccountSettingsBR holds under other names.
 */
package accountsettingsres;

import app.nordavio.android.R;

public final class AccountSettingsBR {
    public static final int activity_account_settings = R.layout.activity_account_settings;
    public static final int dialog_bottom_sheet_fragment_update_mobile_otp_container = R.layout.dialog_bottom_sheet_fragment_update_mobile_otp_container;
    public static final int dialog_delete_account = R.layout.dialog_delete_account;
    public static final int fragment_account_settings = R.layout.fragment_account_settings;
    public static final int fragment_update_info = R.layout.fragment_update_info;
    public static final int fragment_update_mobile = R.layout.fragment_update_mobile;
}
