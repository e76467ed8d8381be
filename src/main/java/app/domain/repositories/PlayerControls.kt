/*
 * Contract for driving playback: state is observed as a Flowable, and every command returns a
 * Completable that callers must subscribe to for it to run.
 */
package app.domain.repositories

import com.welvovo.rallelor.poko.SongMediaFile

import app.model.PlayerStatus

import io.reactivex.Completable
import io.reactivex.Flowable

interface PlayerControls {
    fun observeState(): Flowable<PlayerStatus>
    fun setEqualizer(id: Short, value: Float): Completable
    fun setRepeat(value: Boolean): Completable
    fun playSong(song: SongMediaFile): Completable
    fun setCrossfade(value: Boolean): Completable
    fun seek(value: Float): Completable
    fun setShuffle(value: Boolean): Completable
    fun setEqualizerEnabled(value: Boolean): Completable
    fun playPlaylist(playlistId: Long): Completable
    fun setVolume(value: Float): Completable
    fun previous(): Completable
    fun next(): Completable
    fun pause(): Completable
    fun playLibrary(): Completable
    fun resume(): Completable
}
