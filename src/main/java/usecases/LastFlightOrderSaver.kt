/*
 * Saves the flight order id under LAST_FLIGHT_TRIP_ORDER_ID, and apply writes it to disk
 * asynchronously.
 */
package usecases

import android.content.SharedPreferences

class LastFlightOrderSaver(private val sharedPreferences: SharedPreferences) {

    fun saveLastFlightOrderId(flightOrderId: String){
        sharedPreferences.edit().putString("LAST_FLIGHT_TRIP_ORDER_ID", flightOrderId).apply()
    }
}
