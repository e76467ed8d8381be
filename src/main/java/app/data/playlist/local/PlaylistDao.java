/*
 * Stores and reads songs, playlists and the playlist_songs links between them in a SQLite database
 * reached through a RoomDatabase. Writes go through insertion adapters, shared reusable statements
 * or statements compiled per call, and each is wrapped in a beginTransaction,
 * setTransactionSuccessful and endTransaction sequence, so a write that throws is not committed.
 * Reads are deferred: each query is built and bound when its method is called, but it runs only
 * when the returned Single is subscribed, and cursor rows are then mapped to SongLocal or
 * PlaylistLocal. Songs join to links through songs.path equal to playlist_songs.song_id. Update
 * dates pass through TimestampConverter as text in both directions.
 */
package app.data.playlist.local;

import android.database.Cursor;

import app.player.core.data.playlist.TimestampConverter;
import app.data.playlist.model.PlaylistLocal;
import app.data.playlist.model.PlaylistSongs;
import app.data.playlist.model.SongLocal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PlaylistLocalDataSource over one RoomDatabase. Every query string and binding
 * position below must stay in step with the playlists, playlist_songs and songs columns they name.
 */
public final class PlaylistDao implements PlaylistLocalDataSource {
    /**
     * All adapters, shared statements and read queries run against this database, and its
     * transaction calls wrap each write.
     */
    public final RoomDatabase database;

    /**
     * Writes whole playlist rows. insertPlaylist uses it and returns the resulting row id.
     */
    public final EntityInsertionAdapter<PlaylistLocal> insertPlaylistAdapter;

    /**
     * Writes one link row per playlist entry. insertPlaylistSongs uses it, and saveSongLinks
     * reaches it through that method.
     */
    public final EntityInsertionAdapter<PlaylistSongs> insertPlaylistSongAdapter;

    /**
     * Writes song rows, which the read queries match by path. insertSongs uses it.
     */
    public final EntityInsertionAdapter<SongLocal> insertSongAdapter;

    /**
     * A reusable compiled UPDATE. Each caller acquires it, binds all three parameters and hands it
     * back with release.
     */
    public final SharedSQLiteStatement updatePlaylistStatement;

    /**
     * A reusable compiled DELETE on playlists by id, acquired and released by deletePlaylist.
     */
    public final SharedSQLiteStatement deletePlaylistStatement;

    /**
     * A reusable compiled DELETE on playlist_songs by playlist id, acquired and released by
     * clearPlaylistSongs.
     */
    public final SharedSQLiteStatement deletePlaylistSongsStatement;

    /**
     * Keeps the database and builds each adapter and shared statement around it. The SQL text they
     * use comes from their createQuery overrides.
     */
    public PlaylistDao(final RoomDatabase __db) {
        this.database = __db;
        this.insertPlaylistAdapter = new EntityInsertionAdapter<PlaylistLocal>(__db) {
            @Override
            public String createQuery() {
                // On a constraint conflict the stored playlist row is removed and the new one is
                // written, so a PlaylistLocal whose id clashes with a stored row overwrites that
                // row's name and for_users.
                return "INSERT OR REPLACE INTO `playlists` (`id`,`name`,`for_users`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlaylistLocal value) {
                // A null id is bound as SQL NULL rather than 0, so the key value is left to the
                // table's own rules.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
                }
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                // The boolean is stored as an integer: true becomes 1 and false becomes 0. This
                // matches the != 0 test used when rows are read back.
                final int _tmp = value.forUsers ? 1 : 0;
                statement.bindLong(3, _tmp);
            }
        };
        this.insertPlaylistSongAdapter = new EntityInsertionAdapter<PlaylistSongs>(__db) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a link that breaks a uniqueness constraint is skipped without
                // error, so the row already stored, with its old order value, is kept.
                return "INSERT OR IGNORE INTO `playlist_songs` (`playlist_id`,`song_id`,`order`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlaylistSongs value) {
                // playlistId and order are bound directly as longs. song_id must hold the song's
                // path for the joins in getPlaylistSongs and searchSongs to find the song.
                statement.bindLong(1, value.playlistId);
                if (value.songId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.songId);
                }
                statement.bindLong(3, value.order);
            }
        };
        this.insertSongAdapter = new EntityInsertionAdapter<SongLocal>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a song whose key conflicts with a stored row replaces that
                // row's name, size, duration and date in one statement.
                return "INSERT OR REPLACE INTO `songs` (`path`,`name`,`file_size`,`duration`,`updated_at`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SongLocal value) {
                if (value.path == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.path);
                }
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                // file_size is always written as a number. duration keeps null as SQL NULL, so an
                // unknown length stays distinct from 0.
                statement.bindLong(3, value.fileSize);
                if (value.duration == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.duration);
                }
                final String _tmp;
                // A null updateDate is stored as NULL. Otherwise the Calendar's Date is turned
                // into text by the shared DATE_FORMAT.
                if (value.updateDate != null) {
                    // The formatter keeps state while it works, so one thread at a time uses it.
                    synchronized (TimestampConverter.DATE_FORMAT) {
                        _tmp = TimestampConverter.DATE_FORMAT.format(value.updateDate.getTime());
                    }
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
            }
        };
        // Parameter positions are name=1, for_users=2 and id=3, and updatePlaylist binds them in
        // exactly that order.
        this.updatePlaylistStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE playlists SET name=?, for_users=? WHERE id=?";
                return _query;
            }
        };
        this.deletePlaylistStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM playlists WHERE id=?";
                return _query;
            }
        };
        // Removes every link of one playlist. The song rows themselves stay in the songs table.
        this.deletePlaylistSongsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM playlist_songs WHERE playlist_id=?";
                return _query;
            }
        };
    }

    @Override
    public void insertSongs(final List<SongLocal> songs) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if every row was written without an exception;
            // endTransaction runs on every path.
            insertSongAdapter.insert(songs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes all links in one transaction, like insertSongs. saveSongLinks calls it after
     * insertSongs.
     */
    public void insertPlaylistSongs(final List<PlaylistSongs> links) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            insertPlaylistSongAdapter.insert(links);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertPlaylist(final PlaylistLocal playlist) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        long _result;
        try {
            // The row id reported by executeInsert is what this method returns. On failure the
            // error is rethrown and endTransaction still runs, while setTransactionSuccessful is
            // skipped.
            _result = insertPlaylistAdapter.insertAndReturnId(playlist);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return _result;
    }

    @Override
    public void saveSongLinks(final List<SongLocal> songs, final List<PlaylistSongs> links) {
        // This opens the outer transaction. The begin and end pairs inside insertSongs and
        // insertPlaylistSongs nest within it, so nothing is committed until the outer
        // endTransaction. A throw from the link insert therefore also rolls back the songs already
        // written in the first step.
        this.database.beginTransaction();
        try {
            // Songs are written before links because the read queries match playlist_songs.song_id
            // against songs.path. Both inserts run inside this outer transaction, so if either
            // throws, the outer setTransactionSuccessful is skipped.
            insertSongs(songs);
            insertPlaylistSongs(links);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Single<List<SongLocal>> getAllSongs() {
        final String _sql = "SELECT * FROM songs";
        // The query object is built once here and run on each call(). release() is called on it
        // only from finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<SongLocal>>() {
            @Override
            public List<SongLocal> call() throws ParseException {
                // With false and null, the cursor is not copied and has no cancellation signal. It
                // is closed in the finally block even when mapping a row throws.
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws IllegalArgumentException instead of reading the wrong field.
                    final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
                    final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    // The list is sized from the row count. For an empty result the loop never
                    // runs and the empty list is returned.
                    final List<SongLocal> _result = new ArrayList<SongLocal>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SongLocal _item;
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final Long _tmpDuration;
                        // isNull is checked first because getLong returns a primitive. This keeps
                        // a missing duration as null rather than a number.
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        final Calendar _tmpUpdateDate;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
                        // The stored text goes back through TimestampConverter. A ParseException
                        // from it escapes call(), and the Single then ends with that error instead
                        // of a list.
                        _tmpUpdateDate = TimestampConverter.fromString(_tmp);
                        _item = new SongLocal(_tmpPath,_tmpName,_tmpFileSize,_tmpDuration,_tmpUpdateDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<SongLocal>> getSongsSnapshot() {
        final String _sql = "SELECT * FROM songs";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<SongLocal>>() {
            @Override
            public List<SongLocal> call() throws ParseException {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
                    final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final List<SongLocal> _result = new ArrayList<SongLocal>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SongLocal _item;
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        final Calendar _tmpUpdateDate;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
                        _tmpUpdateDate = TimestampConverter.fromString(_tmp);
                        _item = new SongLocal(_tmpPath,_tmpName,_tmpFileSize,_tmpDuration,_tmpUpdateDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<SongLocal>> getPlaylistSongs(final long playlistId) {
        // Links are matched by songs.path equal to playlist_songs.song_id. The inner join drops a
        // link whose song_id has no song row. There is no ORDER BY, so the order column does not
        // decide the order of the list.
        final String _sql = "SELECT songs.* FROM songs JOIN playlist_songs ON songs.path=playlist_songs.song_id WHERE playlist_songs.playlist_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The playlist id is bound now, when the method is called, so every later subscription to
        // this Single queries that same id.
        _statement.bindLong(_argIndex, playlistId);
        return RxRoom.createSingle(new Callable<List<SongLocal>>() {
            @Override
            public List<SongLocal> call() throws ParseException {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
                    final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final List<SongLocal> _result = new ArrayList<SongLocal>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SongLocal _item;
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        final Calendar _tmpUpdateDate;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
                        _tmpUpdateDate = TimestampConverter.fromString(_tmp);
                        _item = new SongLocal(_tmpPath,_tmpName,_tmpFileSize,_tmpDuration,_tmpUpdateDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<SongLocal>> searchSongs(final String keyword) {
        // LEFT JOIN keeps songs with no link: their for_users is NULL, so they pass the filter.
        // WHERE runs before GROUP BY, so a song in one for_users=0 playlist and one for_users=1
        // playlist still appears, while a song linked only to for_users=0 playlists is left out.
        // GROUP BY songs.path collapses a song's several link rows into one result row.
        final String _sql = "\n"
                + "    SELECT songs.*\n"
                + "    FROM songs\n"
                + "        LEFT JOIN playlist_songs ON songs.path=playlist_songs.song_id\n"
                + "        LEFT JOIN playlists ON playlist_songs.playlist_id=playlists.id\n"
                + "    WHERE (for_users IS NULL OR for_users=1)\n"
                + "        AND songs.name LIKE ?\n"
                + "    GROUP BY songs.path\n"
                + "  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The keyword goes into LIKE as given, so the caller supplies any % or _ wildcards. For
        // example, 'love' matches only a name equal to it (ASCII case ignored), while '%love%'
        // also matches 'Lovely Day'. A null keyword gives LIKE NULL, which matches no rows.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }
        return RxRoom.createSingle(new Callable<List<SongLocal>>() {
            @Override
            public List<SongLocal> call() throws ParseException {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
                    final int _cursorIndexOfDuration = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final List<SongLocal> _result = new ArrayList<SongLocal>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SongLocal _item;
                        final String _tmpPath;
                        _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        final Calendar _tmpUpdateDate;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfUpdatedAt);
                        _tmpUpdateDate = TimestampConverter.fromString(_tmp);
                        _item = new SongLocal(_tmpPath,_tmpName,_tmpFileSize,_tmpDuration,_tmpUpdateDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<PlaylistLocal> getPlaylist(final long id) {
        final String _sql = "SELECT * FROM playlists WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return RxRoom.createSingle(new Callable<PlaylistLocal>() {
            @Override
            public PlaylistLocal call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfForUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "for_users");
                    final PlaylistLocal _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId;
                        // id is read into a nullable Long to match PlaylistLocal's constructor,
                        // and SQL NULL stays null rather than becoming 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final boolean _tmpForUsers;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfForUsers);
                        // Any non-zero stored value becomes true. For example, 1 gives true and 0
                        // gives false, which mirrors how the insert adapter and updatePlaylist
                        // write it.
                        _tmpForUsers = _tmp != 0;
                        _result = new PlaylistLocal(_tmpId,_tmpName,_tmpForUsers);
                    } else {
                        _result = null;
                    }
                    // An unknown id never yields null. With no row, EmptyResultSetException is thrown with the SQL
                    // text from _statement.getSql() in its message. Only the first row is read.
                    if(_result == null) {
                        throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<PlaylistLocal>> getAllPlaylists() {
        final String _sql = "SELECT * FROM playlists";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<PlaylistLocal>>() {
            @Override
            public List<PlaylistLocal> call() {
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfForUsers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "for_users");
                    final List<PlaylistLocal> _result = new ArrayList<PlaylistLocal>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PlaylistLocal _item;
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final boolean _tmpForUsers;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfForUsers);
                        _tmpForUsers = _tmp != 0;
                        _item = new PlaylistLocal(_tmpId,_tmpName,_tmpForUsers);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void addSongsToPlaylist(final long playlistId, final List<String> songIds) {
        this.database.assertNotSuspendingTransaction();
        // The SQL is built on each call because the IN list needs one placeholder per entry.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM playlist_songs WHERE playlist_id=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND song_id IN (");
        // songIds must not be null, because size() is called on it before anything is bound. Its
        // size fixes the placeholder count.
        final int _inputSize = songIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // This statement is compiled for this call only and is not one of the shared statements,
        // so no release is needed afterwards.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, playlistId);
        // playlistId takes placeholder 1 and the list entries take 2 onwards. For example, three
        // ids give 'playlist_id=? AND song_id IN (?,?,?)', with the ids bound at 2, 3 and 4.
        _argIndex = 2;
        for (String _item : songIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Changes name and for_users of one playlist row in place. An id with no row changes nothing
     * and raises no error, because the affected count is not checked.
     */
    @Override
    public void updatePlaylist(final long id, final String name, final boolean forUsers) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updatePlaylistStatement.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        final int _tmp = forUsers ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // release follows endTransaction in the same finally block, so the shared statement is
            // handed back even when the update throws.
            updatePlaylistStatement.release(_stmt);
        }
    }

    @Override
    public void deletePlaylist(final long id) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deletePlaylistStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deletePlaylistStatement.release(_stmt);
        }
    }

    @Override
    public void deleteSongsByPath(final List<String> paths) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM songs WHERE path IN (");
        final int _inputSize = paths.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : paths) {
            // A null entry binds NULL. Since comparing with NULL is never true in SQL, such an
            // entry matches no row.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clearPlaylistSongs(final long playlistId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deletePlaylistSongsStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, playlistId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deletePlaylistSongsStatement.release(_stmt);
        }
    }

    @Override
    public void removeFromPlaylists(final List<String> paths) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM playlist_songs WHERE song_id IN (");
        final int _inputSize = paths.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        // Binding starts at 1 here because no other parameter comes before the list.
        int _argIndex = 1;
        for (String _item : paths) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
