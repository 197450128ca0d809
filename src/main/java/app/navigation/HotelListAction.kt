/*
 * Turns HotelExtraData into an intent for the hotel list screen; it uses the same extra keys as
 * the flight list, except that it has no recent-search flag.
 */
package app.navigation

import android.content.Context
import android.content.Intent

class HotelListAction(private val extra: HotelExtraData) : NavigationAction() {

    companion object {}

    override fun toIntent(context: Context): Intent {
        return createIntent(context, "app.nordavio.android.hotel_plp.open").apply {
            putExtra("SEARCH_PARAMS_KEY", extra.searchParam)
            putExtra("RESET_SEARCH_KEY", extra.resetSearchResult)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
