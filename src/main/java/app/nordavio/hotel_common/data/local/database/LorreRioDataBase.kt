/*
 * Room database base class whose one accessor returns the DestinationDao.
 */
package app.nordavio.hotel_common.data.local.database

import androidx.room.RoomDatabase
import dao.DestinationDao

abstract class LorreRioDataBase : RoomDatabase() {
    abstract fun getSearchDao(): DestinationDao
}
