/*
 * Opens the dialer with the given number filled in; ACTION_DIAL shows the number but does not
 * place the call.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

class DialAction(private val phoneNumber: String) : NavigationAction() {
    override fun toIntent(context: Context): Intent = Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:$phoneNumber")
    }
}
