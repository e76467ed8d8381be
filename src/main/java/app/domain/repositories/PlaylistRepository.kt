package app.domain.repositories

import com.welvovo.rallelor.poko.SongMediaFile

import app.model.Playlist

import i.a.a
import i.a.j_2
import i.a.n_2

interface PlaylistRepository {
    fun setFavorite(enabled: Boolean, playlistId: Long?): a
    fun createPlaylist(name: String, forUsers: Boolean): n_2<Playlist>
    fun updatePlaylist(playlistId: Long, name: String, forUsers: Boolean): a
    fun addSongsToPlaylist(playlistId: Long, mediaIds: List<String>): a
    fun deletePlaylists(playlistIds: List<String>): a
    fun deletePlaylist(playlistId: Long): a
    fun getAllPlaylists(): j_2<List<Playlist>>
    fun getPlaylist(playlistId: Long): j_2<Playlist>
    fun getPlaylistSongs(playlistId: Long): j_2<List<SongMediaFile>>
    fun replaceSongs(playlistId: Long, mediaFiles: List<SongMediaFile>): a
    fun getAllSongs(): j_2<List<SongMediaFile>>
    fun removeSongs(mediaFiles: List<SongMediaFile>): a
    fun searchSongs(query: String): j_2<List<SongMediaFile>>
}
