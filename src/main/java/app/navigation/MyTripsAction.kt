/*
 * Relaunches this app's launcher activity with extras for the trips flag, the flight and hotel
 * order ids, and a landing bottom tab.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import app.navigation.tabs.BottomNavTab

class MyTripsAction(
    private val startMyTrips: Boolean = false,
    private val flightTripsOrderId: String? = null,
    private val hotelTripsOrderId: String? = null,
    private val bottomNavTab: BottomNavTab? = null
) : NavigationAction() {
    /**
     * The !! throws if the package manager returns no launch intent for this package.
     */
    override fun toIntent(context: Context) = context
        .packageManager
        .getLaunchIntentForPackage(getTargetPackage(context))!!
        .apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("EXTRA_START_MY_TRIPS_KEY", startMyTrips)
            putExtra("EXTRA_START_FLIGHT_TRIPS_ORDER_ID_KEY", flightTripsOrderId)
            putExtra("EXTRA_START_HOTEL_TRIPS_ORDER_ID_KEY", hotelTripsOrderId)
            // Null order ids and a null tab are still written, as extras with null values; the
            // receiving side must handle them being absent.
            putExtra("EXTRA_BOTTOM_NAV_LANDING_TAB", bottomNavTab)
        }
}
