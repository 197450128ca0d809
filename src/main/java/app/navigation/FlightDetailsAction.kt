/*
 * Builds an intent for the flight details screen, limited to this app's package, with no extras.
 */
package app.navigation

import android.content.Context
import android.content.Intent

object FlightDetailsAction: NavigationAction() {
    override fun toIntent(context: Context): Intent {
        return createIntent(context,"app.nordavio.android.flight_pdp.open")
    }
}
