/*
 * Supplies the Room schema migrations; the only one takes version 4 to 5 by adding a non-null text
 * column with a default.
 */
package database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {

    private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The DEFAULT lets SQLite fill the new NOT NULL column in rows that already exist.
            database.execSQL("ALTER TABLE UserInformationEntity  ADD COLUMN customerUserName TEXT NOT NULL DEFAULT ''")
        }
    }

    fun getMigration(): Array<Migration> {
        return arrayOf(MIGRATION_4_5)
    }
}
