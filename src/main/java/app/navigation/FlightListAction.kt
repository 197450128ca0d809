/*
 * Turns FlightExtraData into an explicit intent for the flight list screen, copying each of its
 * three fields into a separate extra.
 */
package app.navigation

import android.content.Context
import android.content.Intent

class FlightListAction(private val extra: FlightExtraData) : NavigationAction() {

    companion object {}

    override fun toIntent(context: Context): Intent {
        return createIntent(context, "app.nordavio.android.flight_plp.open").apply {
            putExtra("SEARCH_PARAMS_KEY", extra.searchParam)
            putExtra("RESET_SEARCH_KEY", extra.resetSearchResult)
            putExtra("IS_RECENT_SEARCH", extra.isRecentSearch)
            // If the flight list is already in the task, CLEAR_TOP closes the activities above it
            // instead of stacking another copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
