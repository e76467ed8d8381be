package app.data.playlist.local

import app.data.playlist.model.PlaylistLocal
import app.data.playlist.model.PlaylistSongs
import app.data.playlist.model.SongLocal
import i.a.n_2

/**
 * Local store for playlists, their songs, and the song links between them.
 */
interface PlaylistLocalDataSource {
    fun getAllPlaylists(): n_2<List<PlaylistLocal>>
    fun getPlaylist(id: Long): n_2<PlaylistLocal>
    /**
     * Returns the Long id that getPlaylist and the song-link calls take.
     */
    fun insertPlaylist(playlist: PlaylistLocal): Long
    fun updatePlaylist(id: Long, name: String?, forUsers: Boolean)
    fun deletePlaylist(id: Long)

    fun getPlaylistSongs(playlistId: Long): n_2<List<SongLocal>>
    fun addSongsToPlaylist(playlistId: Long, songPaths: List<String>)
    fun removeFromPlaylists(paths: List<String>)
    fun clearPlaylistSongs(playlistId: Long)

    fun insertSongs(songs: List<SongLocal>)
    fun getSongsSnapshot(): n_2<List<SongLocal>>
    fun getAllSongs(): n_2<List<SongLocal>>
    fun deleteSongsByPath(paths: List<String>)
    fun searchSongs(query: String): n_2<List<SongLocal>>

    /**
     * Songs and their playlist links are handed over together in one call.
     */
    fun saveSongLinks(songs: List<SongLocal>, links: List<PlaylistSongs>)
}
