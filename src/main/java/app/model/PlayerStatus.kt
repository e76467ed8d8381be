package app.model

import com.welvovo.rallelor.poko.SongMediaFile

/**
 * Player state.
 */
data class PlayerStatus(val isPlaying: Boolean, val volume: Float, val playlistName: String?,
		val song: SongMediaFile?, val nextSongs: List<SongMediaFile>?, val playlistSongs: List<SongMediaFile>?,
		val progress: Float?, val currentTimeMs: Long?, val shuffle: Boolean, val repeat: Boolean,
		val crossfaded: Boolean, val equalized: Boolean, val bands: List<EqualizerBand>?,
		val frequencies: List<Double>?) {

	/**
	 * One equalizer band: its id, an optional pair of frequencies and its level value.
	 */
	data class EqualizerBand(val id: Short, val freqs: Pair<Int, Int>?, val value: Float)
}
