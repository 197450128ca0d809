/*
 * Shows one of three screens in a single container, chosen on a fresh start from a SettingsMode
 * intent extra: OtpFragment, GenderFragment, or a root DeleteAccountFragment whose listener
 * callbacks open either of the other two. The root fragment replaces the container without a
 * back-stack entry, while the other two are added to the back stack so Back returns to the
 * previous screen. After recreation the FragmentManager restores the fragments itself, and only
 * the listener is set again.
 */
package app.nordavio.account_settings.presentation

import android.os.Build
import android.os.Bundle
import app.account.DeleteAccountFragment
import binding2.ActivityAccountSettingsBinding
import accountsettings.AccountSettingsBR
import accountsettings.ViewIds
import app.nordavio.common.presentation.base.LegacyBaseActivity
import app.nordavio.android.BR
import app.navigation.SettingsMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import updatemobile.OtpFragment
import app.profile.gender.GenderFragment
import app.nordavio.viewmodel.AppStartViewModel

class AccountSettingsActivity : LegacyBaseActivity<ActivityAccountSettingsBinding>() {

    /**
     * Defaults to NONE and is set only in handleIntentExtras, so after recreation it is NONE again
     * whatever the extra said.
     */
    private var accountSettingsType: SettingsMode = SettingsMode.NONE
    override fun createViewModel(): AppStartViewModel {
        return appStartViewModel
    }
    /**
     * The Koin delegate resolves the view model lazily on first read, so it must not be read
     * before the activity is attached.
     */
    private val appStartViewModel by viewModel<AppStartViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        bindLayout(
            AccountSettingsBR.activityAccountSettings,
            BR.viewModel,
            appStartViewModel
        )
        // The FragmentManager restores fragments and their back stack on recreation, so fragments
        // are created only on a fresh start; the else branch finds the restored root by its tag
        // and gives it the listener again, because the listener is a plain field and is lost.
        if (savedInstanceState == null) {
            handleIntentExtras()
        } else {
            (supportFragmentManager.findFragmentByTag("AccountSettingsFragment") as? DeleteAccountFragment)?.listener = accountListener
        }
    }

    private fun handleIntentExtras() {
        // API 33 and later use the typed overload, and older versions use the deprecated one with
        // a safe cast, so a missing extra or one of another type ends as NONE.
        accountSettingsType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("EXTRA_ACCOUNT_SETTINGS_TYPE", SettingsMode::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("EXTRA_ACCOUNT_SETTINGS_TYPE") as? SettingsMode
        } ?: SettingsMode.NONE

        when (accountSettingsType) {
            SettingsMode.MOBILE_SETTINGS -> {
                showUpdateMobileFragment()
            }

            SettingsMode.PROFILE_SETTINGS ->{
                showUpdateInfoFragment()
            }
            SettingsMode.NONE -> {
                showAccountSettingsFragment()
            }
        }
    }

    /**
     * One shared instance is given to both new and restored DeleteAccountFragments, and each
     * callback adds a fragment to the back stack.
     */
    private val accountListener = object : DeleteAccountFragment.DeleteAccountListener {
        override fun onDeleteConfirmed() {
            showUpdateInfoFragment()
        }
        override fun onCloseRequested() {
            showUpdateMobileFragment()
        }
    }

    private fun showAccountSettingsFragment() {
        val fragment = DeleteAccountFragment.newInstance()
        fragment.listener = accountListener

        supportFragmentManager.beginTransaction()
            .replace(
                ViewIds.container,
                fragment,
                "AccountSettingsFragment"
            )
            .commit()
    }

    private fun showUpdateInfoFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                ViewIds.container,
                GenderFragment.newInstance(),
                "UpdateInfoFragment"
            )
            .addToBackStack(null)
            .commit()

    }

    private fun showUpdateMobileFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                ViewIds.container,
                OtpFragment.newInstance(),
                "UpdateMobileFragment"
            )
            .addToBackStack(null)
            .commit()
    }

}
