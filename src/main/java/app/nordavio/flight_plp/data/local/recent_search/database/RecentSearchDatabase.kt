package app.nordavio.flight_plp.data.local.recent_search.database

import androidx.room.RoomDatabase
import recentsearch.RecentSearchDao

/**
 * Abstract so that Room supplies the getRecentSearchDao implementation.
 */
abstract class RecentSearchDatabase : RoomDatabase() {

    abstract fun getRecentSearchDao(): RecentSearchDao
}
