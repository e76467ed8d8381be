/*
 * Contract for stored playlists and the song library; reads are Observable streams, writes are
 * Completables, and it also records whether the library or a playlist is playing.
 */
package app.domain.repositories

import com.welvovo.rallelor.poko.SongMediaFile

import app.model.Playlist

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface PlaylistRepository {
    /**
     * playlistId pairs with library being false; getPlayingPlaylistId returns a Maybe, so it may
     * have no id.
     */
    fun setPlayingLibrary(library: Boolean, playlistId: Long?): Completable
    fun createPlaylist(name: String, forUsers: Boolean): Single<Playlist>
    fun updatePlaylist(id: Long, name: String, forUsers: Boolean): Completable
    /**
     * Songs are given as strings here but as SongMediaFile in replaceSongs.
     */
    fun addSongsToPlaylist(playlistId: Long, songs: List<String>): Completable
    fun deleteSongs(songPaths: List<String>): Completable
    fun deletePlaylist(playlistId: Long): Completable
    fun getAllPlaylists(): Observable<List<Playlist>>
    fun getPlaylist(playlistId: Long): Observable<Playlist>
    fun getPlaylistSongs(playlistId: Long): Observable<List<SongMediaFile>>
    fun replaceSongs(playlistId: Long, songs: List<SongMediaFile>): Completable
    fun getAllSongs(): Observable<List<SongMediaFile>>
    fun addSongs(songs: List<SongMediaFile>): Completable
    fun searchSongs(query: String): Observable<List<SongMediaFile>>
    fun isPlayingLibrary(): Single<Boolean>
    fun getPlayingPlaylistId(): Maybe<Long>
}
