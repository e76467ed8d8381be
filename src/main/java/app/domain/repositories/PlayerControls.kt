package app.domain.repositories

import com.welvovo.rallelor.poko.SongMediaFile

import app.model.PlayerStatus

import i.a.a
import i.a.d

interface PlayerControls {
    fun observeState(): d<PlayerStatus>
    fun setEqualizer(id: Short, value: Float): a
    fun setLooping(looping: Boolean): a
    fun playSong(value: SongMediaFile): a
    fun setMuted(value: Boolean): a
    fun setSpeed(value: Float): a
    fun setShuffle(value: Boolean): a
    fun setRepeat(value: Boolean): a
    fun seekTo(value: Long): a
    fun setVolume(value: Float): a
    fun previous(): a
    fun next(): a
    fun pause(): a
    fun play(): a
    fun stop(): a
}
