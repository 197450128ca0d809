/*
 * Reads the id stored under LAST_FLIGHT_TRIP_ORDER_ID and returns an empty string when none is
 * saved.
 */
package usecases

import android.content.SharedPreferences

class LastFlightOrderStore(private val sharedPreferences: SharedPreferences) {
    fun getLastFlightOrderId(): String? {
        return sharedPreferences.getString("LAST_FLIGHT_TRIP_ORDER_ID", "")
    }

}
