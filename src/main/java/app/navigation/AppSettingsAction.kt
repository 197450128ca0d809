/*
 * Opens the system app-details settings page for this app, using a package: URI built from the
 * context's package name.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object AppSettingsAction : NavigationAction() {
    override fun toIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package",getTargetPackage(context), null))
}
