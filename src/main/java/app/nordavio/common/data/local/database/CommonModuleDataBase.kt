package app.nordavio.common.data.local.database

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.UserDao

/**
 * Changing UserEntity's schema needs a version bump and a migration, or Room fails when the
 * database opens.
 */
@Database(
    entities = [UserEntity::class],
    version = 1
)
abstract class CommonModuleDataBase : RoomDatabase() {

    /**
     * Provides access to the [UserDao] (Data Access Object) for the common entities.
     *
     * @return An instance of [UserDao].
     */
    abstract fun getCommonDao(): UserDao
}
