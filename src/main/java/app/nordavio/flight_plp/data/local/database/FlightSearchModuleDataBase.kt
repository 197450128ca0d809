/*
 * Room database base type that exposes an AirportDao through getSearchDao.
 */
package app.nordavio.flight_plp.data.local.database

import androidx.room.RoomDatabase
import app.airport.dao.AirportDao

abstract class FlightSearchModuleDataBase : RoomDatabase() {

    abstract fun getSearchDao(): AirportDao

}
