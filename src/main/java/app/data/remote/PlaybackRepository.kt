/*
 * Implements the playlist repository by combining preferences, which record what is currently
 * playing, with a local data source for songs, playlists and song-to-playlist links. Writes are
 * wrapped in Completable or Single callables, so they run only on subscription. Reads come from
 * the data source and are mapped from local entities to SongMediaFile or Playlist models before
 * being turned into Observables. setPlayingLibrary writes the two preference keys that
 * isPlayingLibrary and getPlayingPlaylistId read back.
 */
package app.data.remote

import app.data.local.PlayerPreferences
import app.data.playlist.local.PlaylistLocalDataSource
import app.data.playlist.model.PlaylistLocal
import app.data.playlist.model.PlaylistSongs
import app.data.playlist.model.SongLocal
import app.data.serialization.SerializersHolder
import app.domain.repositories.PlaylistRepository
import app.model.Playlist
import com.welvovo.rallelor.poko.SongMediaFile
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

class PlaybackRepository constructor(
    val preferences: PlayerPreferences,
    val songStore: SerializersHolder,
    val dao: PlaylistLocalDataSource
) : PlaylistRepository {

    /**
     * Two separate edits, each applied asynchronously. When library is true the stored playlist
     * id is cleared, so a library flag and an id are never saved together by this method.
     */
    override fun setPlayingLibrary(
        library: Boolean,
        playlistId: Long?
    ): Completable = Completable.fromAction {
        preferences.prefs.edit().putBoolean("playing_library", library).apply()
        val playlistIdToSave: Long? = if (library) null else playlistId
        // The id is saved as a string so null can be passed, which clears the key, and
        // getPlayingPlaylistId parses it back with toLong.
        preferences.prefs.edit().putString("playing_playlist_id", playlistIdToSave?.toString()).apply()
    }

    override fun isPlayingLibrary(): Single<Boolean> = Single.fromCallable {
        preferences.prefs.getBoolean("playing_library", false)
    }

    override fun getPlayingPlaylistId(): Maybe<Long> = Maybe.fromCallable {
        // When no id is stored, the callable returns null and the Maybe completes empty.
        preferences.prefs.getString("playing_playlist_id", null)?.toLong()
    }

    override fun createPlaylist(
        name: String,
        forUsers: Boolean
    ): Single<Playlist> = Single.fromCallable {
        // The id starts as null and is copied from the insert result onto the entity before
        // mapping, so the returned model carries the new id.
        val entity = PlaylistLocal(null, name, forUsers)
        val createdId = dao.insertPlaylist(entity)
        entity.id = createdId
        entity.toPlaylistModel()
    }

    override fun getPlaylistSongs(playlistId: Long): Observable<List<SongMediaFile>> {
        return dao.getPlaylistSongs(playlistId)
            .map { list -> list.map { it.toSongMediaFile() } }
            .toObservable()
    }

    override fun getAllSongs(): Observable<List<SongMediaFile>> {
        return dao.getAllSongs()
            .map { list -> list.map { it.toSongMediaFile() } }
            .toObservable()
    }

    override fun addSongs(songs: List<SongMediaFile>): Completable = Completable.fromAction {
        // Only path, name, size, duration and update date are copied, and any song id is left for
        // the data source.
        val mapped = songs.map { SongLocal(it.path, it.name, it.fileSize, it.duration, it.updateDate) }
        dao.insertSongs(mapped)
    }

    override fun replaceSongs(
        playlistId: Long,
        songs: List<SongMediaFile>
    ): Completable = Completable.fromAction {
        // Positions start at the current nano time so the given order is kept
        val now = System.nanoTime()
        val songEntities = songs.map { SongLocal(it.path, it.name, it.fileSize, it.duration, it.updateDate) }
        // Positions are consecutive from one base, so with now = 1000 and three songs the links
        // get 1000, 1001 and 1002, while each link points at the song's id.
        val links = songs.mapIndexed { index, song -> PlaylistSongs(playlistId, song.id, now + index) }
        // Song rows and their links go to the data source in one call.
        dao.saveSongLinks(songEntities, links)
    }

    override fun searchSongs(query: String): Observable<List<SongMediaFile>> {
        // An empty query matches every song that is not only in admin-only playlists.
        val before = if (query.isNullOrEmpty()) {
            dao.searchSongs("%")
        } else {
            // The query is wrapped in % wildcards for a substring match, so "rock" becomes
            // "%rock%".
            dao.searchSongs("%$query%")
        }
        return before
            .map { list -> list.map { it.toSongMediaFile() } }
            .toObservable()
    }

    override fun deleteSongs(songPaths: List<String>): Completable = Completable.fromAction {
        // Both steps are keyed by path: the song rows are removed first, then their playlist
        // links.
        dao.deleteSongsByPath(songPaths)
        dao.removeFromPlaylists(songPaths)
    }

    override fun getPlaylist(playlistId: Long): Observable<Playlist> {
        return dao.getPlaylist(playlistId)
            .map(PlaylistEntryMapper)
            .toObservable()
    }

    override fun updatePlaylist(
        id: Long,
        name: String,
        forUsers: Boolean
    ): Completable = Completable.fromAction {
        dao.updatePlaylist(id, name, forUsers)
    }

    override fun deletePlaylist(playlistId: Long): Completable = Completable.fromAction {
        // The playlist's song links are cleared before its own row is deleted.
        dao.clearPlaylistSongs(playlistId)
        dao.deletePlaylist(playlistId)
    }

    override fun getAllPlaylists(): Observable<List<Playlist>> {
        // The explicit type argument lets the mapper's MutableList result be used as
        // List<Playlist>.
        return dao.getAllPlaylists()
            .map<List<Playlist>>(PlaylistSongsMapper)
            .toObservable()
    }

    override fun addSongsToPlaylist(
        playlistId: Long,
        songs: List<String>
    ): Completable = Completable.fromAction {
        // Songs are passed here as path strings, while replaceSongs links them by song id.
        dao.addSongsToPlaylist(playlistId, songs)
    }

    /**
     * Stateless singleton that maps a single playlist for getPlaylist.
     */
    private object PlaylistEntryMapper : Function<PlaylistLocal, Playlist> {
        override fun apply(playlistLocal: PlaylistLocal): Playlist {
            return playlistLocal.toPlaylistModel()
        }
    }

    /**
     * Stateless singleton that maps a whole list for getAllPlaylists and returns a fresh mutable
     * list.
     */
    private object PlaylistSongsMapper : Function<List<PlaylistLocal>, MutableList<Playlist>> {
        override fun apply(playlistLocals: List<PlaylistLocal>): MutableList<Playlist> {
            return playlistLocals.map { it.toPlaylistModel() }.toMutableList()
        }
    }
}
