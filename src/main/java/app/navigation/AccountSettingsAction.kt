/*
 * Builds an explicit intent for the account settings screen and passes the optional settings mode
 * as a serializable extra.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import java.io.Serializable

class AccountSettingsAction(private val type: SettingsMode? = null) : NavigationAction() {

    companion object {}

    override fun toIntent(context: Context): Intent {
        return createIntent(context, "app.nordavio.android.accountSettings.open")
            .apply {
                // A null mode is still written, so the extra key is present with a null value.
                putExtra("EXTRA_ACCOUNT_SETTINGS_TYPE", type as Serializable?)
            }
    }
}
