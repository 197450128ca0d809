package database

import N1.g_2

object Migrations {

    /**
     * NOT NULL needs the default so rows from version 4 get an empty string.
     */
    private val MIGRATION_4_5: J1.a_2 = object : J1.a_2(4, 5) {
        override fun a(database: g_2) {
            database.v("ALTER TABLE UserInformationEntity  ADD COLUMN customerUserName TEXT NOT NULL DEFAULT ''")
        }
    }

    fun getMigration(): J1.a_2 {
        return MIGRATION_4_5
    }
}
