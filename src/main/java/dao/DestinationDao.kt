package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import destination.DestinationEntity

/**
 * Three suspend operations on cached destinations: read every row, insert one row replacing any
 * row it conflicts with, and delete every row.
 */
@Dao
interface DestinationDao {
    @Query("SELECT * FROM DestinationEntity")
    suspend fun getAllDestinations(): List<DestinationEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDestination(destination: DestinationEntity)

    @Query("DELETE FROM DestinationEntity")
    suspend fun clearDestinations()
}
