/*
 * Builds an intent for the hotel details screen in this app's package, clearing the activities
 * above any existing instance in the task.
 */
package app.navigation

import android.content.Context
import android.content.Intent

object HotelDetailsAction : NavigationAction() {
    override fun toIntent(context: Context): Intent =
        createIntent(context, "app.nordavio.android.fendaro.open")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

}
