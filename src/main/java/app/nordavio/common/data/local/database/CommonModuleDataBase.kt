package app.nordavio.common.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.UserDao
import entity.UserInformationEntity

/**
 * Changing UserInformationEntity's schema needs a version bump and a migration, or Room fails
 * when the database opens.
 */
@Database(
    entities = [UserInformationEntity::class],
    version = 5
)
abstract class CommonModuleDataBase : RoomDatabase() {

    /**
     * Provides access to the [UserDao] (Data Access Object) for the common entities.
     *
     * @return An instance of [UserDao].
     */
    abstract val commonDao: UserDao
}
