/*
 * Declares local storage for playlists, songs and the PlaylistSongs links that place songs in
 * playlists. Reads return RxJava Singles; writes return plain values, with insertPlaylist giving
 * back a Long.
 */
package app.data.playlist.local

import app.data.playlist.model.PlaylistLocal
import app.data.playlist.model.PlaylistSongs
import app.data.playlist.model.SongLocal
import io.reactivex.Single

interface PlaylistLocalDataSource {
    fun getAllPlaylists(): Single<List<PlaylistLocal>>
    fun getPlaylist(id: Long): Single<PlaylistLocal>
    fun insertPlaylist(playlist: PlaylistLocal): Long
    fun updatePlaylist(id: Long, name: String?, forUsers: Boolean)
    fun deletePlaylist(id: Long)

    fun getPlaylistSongs(playlistId: Long): Single<List<SongLocal>>
    fun addSongsToPlaylist(playlistId: Long, songPaths: List<String>)
    fun removeFromPlaylists(paths: List<String>)
    fun clearPlaylistSongs(playlistId: Long)

    fun insertSongs(songs: List<SongLocal>)
    fun getSongsSnapshot(): Single<List<SongLocal>>
    fun getAllSongs(): Single<List<SongLocal>>
    fun deleteSongsByPath(paths: List<String>)
    fun searchSongs(query: String): Single<List<SongLocal>>

    /**
     * Receives songs alongside link rows, each pairing a playlist id with a song id and an order.
     */
    fun saveSongLinks(songs: List<SongLocal>, links: List<PlaylistSongs>)
}
