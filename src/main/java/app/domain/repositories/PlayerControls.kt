package app.domain.repositories

import com.welvovo.rallelor.poko.SongMediaFile

import app.model.PlayerStatus

import io.reactivex.Completable
import io.reactivex.Flowable

interface PlayerControls {
    fun observeState(): Flowable<PlayerStatus>
    fun setEqualizer(id: Short, value: Float): Completable
    fun setLooping(looping: Boolean): Completable
    fun playSong(value: SongMediaFile): Completable
    fun setMuted(value: Boolean): Completable
    fun setSpeed(value: Float): Completable
    fun setShuffle(value: Boolean): Completable
    fun setRepeat(value: Boolean): Completable
    fun seekTo(value: Long): Completable
    fun setVolume(value: Float): Completable
    fun previous(): Completable
    fun next(): Completable
    fun pause(): Completable
    fun play(): Completable
    fun stop(): Completable
}
