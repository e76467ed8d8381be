/*
 * Immutable snapshot of playback state: the current song and queues, progress, shuffle, repeat and
 * crossfade flags, and equalizer settings. Its fields are plain Java fields through @JvmField, and
 * every list, progress and time field is nullable.
 */
package app.model

import com.welvovo.rallelor.poko.SongMediaFile

/**
 * Player state.
 */
data class PlayerStatus(@JvmField val isPlaying: Boolean, @JvmField val volume: Float, @JvmField val playlistName: String?,
		@JvmField val song: SongMediaFile?, @JvmField val nextSongs: List<SongMediaFile>?, @JvmField val playlistSongs: List<SongMediaFile>?,
		@JvmField val progress: Float?, @JvmField val currentTimeMs: Long?, @JvmField val shuffle: Boolean, @JvmField val repeat: Boolean,
		@JvmField val crossfaded: Boolean, @JvmField val equalized: Boolean, @JvmField val bands: List<EqualizerBand>?,
		@JvmField val frequencies: List<Double>?) {

	data class EqualizerBand(val id: Short, val freqs: Pair<Int, Int>?, val value: Float)
}
