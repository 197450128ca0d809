/*
 * Wraps passenger data as a navigation action whose Intent carries that data under a single extra
 * key.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import app.nordavio.navigation.Action.PassengersModule.PassengersExtraData

class PassengersIntent(private val passengersData: PassengersExtraData) :
    NavigationAction() {

    override fun toIntent(context: Context): Intent {
        return createIntent(
            context,
            "app.travelhub.android.passengers.open"
        ).also {
            // Receivers must read this exact key to get the data back.
            it.putExtra("EXTRA_PASSENGERS_KEY", passengersData)
        }
    }

    companion object
}
