/*
 * Room database exposing the playlist DAO, with a migration from schema version 1 to 2.
 */
package com.welvovo.rallelor.data.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.playlist.local.PlaylistLocalDataSource

abstract class AppDatabase: RoomDatabase() {
    abstract fun getPlaylistDao(): PlaylistLocalDataSource

    companion object {
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing playlist rows get for_users = 1, since a NOT NULL column added by ALTER
                // TABLE needs a default.
                database.execSQL("ALTER TABLE `playlists` ADD COLUMN for_users INTEGER NOT NULL DEFAULT 1")
            }
        }
    }
}
