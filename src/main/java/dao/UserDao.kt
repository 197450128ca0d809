/*
 * Room DAO for the stored user rows. It reads every row, deletes every row, or inserts one row,
 * and the insert replaces any row it conflicts with.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.UserInformationEntity

@Dao
interface UserDao {
    @Query("SELECT * FROM UserInformationEntity")
    suspend fun getAll(): List<UserInformationEntity>

    @Query("DELETE FROM UserInformationEntity")
    suspend fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(userInformation: UserInformationEntity)
}
