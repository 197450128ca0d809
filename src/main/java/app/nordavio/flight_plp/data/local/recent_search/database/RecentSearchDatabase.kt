/*
 * Room database base type that exposes a Sequencer through getRecentSearchDao.
 */
package app.nordavio.flight_plp.data.local.recent_search.database

import androidx.room.RoomDatabase
import app.nordavio.flow2.Sequencer

abstract class RecentSearchDatabase : RoomDatabase() {

    abstract fun getRecentSearchDao(): Sequencer
}
