/*
 * Each field copies one R.layout id. The field name does not always echo the layout name; for
 * instance, fragmentGender holds fragment_update_info.
 */
package accountsettings;

import app.nordavio.android.R;

public final class AccountSettingsBR {
    public static final int activityAccountSettings = R.layout.activity_account_settings;
    public static final int confirmUpdateMobileLayout = R.layout.dialog_bottom_sheet_fragment_update_mobile_otp_container;
    public static final int fragmentGender = R.layout.fragment_update_info;
    public static final int updateMobileLayout = R.layout.fragment_update_mobile;
}
