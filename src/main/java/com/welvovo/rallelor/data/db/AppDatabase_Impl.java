/*
 * Builds the SQLite schema for AppDatabase and hands out its single PlaylistDao: createOpenHelper
 * wraps a RoomOpenHelper delegate that creates or drops the three tables and, on open, stores the
 * database and starts the invalidation tracker, which watches those same tables.
 */
package com.welvovo.rallelor.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.playlist.local.PlaylistDao;
import app.data.playlist.local.PlaylistLocalDataSource;

/**
 * The database behind AppDatabase, version 2: the three tables that PlaylistDao's SQL uses.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile PlaylistLocalDataSource playlistDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 and IDENTITY_HASH, passed for both hash checks, are what RoomOpenHelper
        // compares with the row written into room_master_table.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `for_users` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `songs` (`path` TEXT NOT NULL, `name` TEXT, `file_size` INTEGER NOT NULL, `duration` INTEGER, `updated_at` TEXT, PRIMARY KEY(`path`))");
                // The composite key lets a song appear at most once per playlist; `order` is
                // quoted because ORDER is an SQL keyword.
                db.execSQL("CREATE TABLE IF NOT EXISTS `playlist_songs` (`playlist_id` INTEGER NOT NULL, `song_id` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`playlist_id`, `song_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `playlists`");
                db.execSQL("DROP TABLE IF EXISTS `songs`");
                db.execSQL("DROP TABLE IF EXISTS `playlist_songs`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is initialised on this open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Every schema is reported valid, so this check never rejects existing tables.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The names must match the tables created above, since the tracker reports changes only
        // for the tables listed here.
        return new InvalidationTracker(this, "playlists", "songs", "playlist_songs");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so either all tables are emptied or none.
            beginTransaction();
            db.execSQL("DELETE FROM `playlists`");
            db.execSQL("DELETE FROM `songs`");
            db.execSQL("DELETE FROM `playlist_songs`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction, a full WAL checkpoint writes pending pages back, and VACUUM
            // runs only outside an enclosing transaction, since SQLite refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PlaylistLocalDataSource getPlaylistDao() {
        // Double-checked locking on the volatile field builds one PlaylistDao per database, even
        // when first calls race.
        if (playlistDao == null) {
            synchronized (this) {
                if (playlistDao == null) {
                    playlistDao = new PlaylistDao(this);
                }
            }
        }
        return playlistDao;
    }

    private static final String IDENTITY_HASH = "rallelor-2";
}
