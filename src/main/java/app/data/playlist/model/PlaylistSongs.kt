package app.data.playlist.model

/**
 * Links a song to a playlist, with its position in that playlist.
 */
data class PlaylistSongs(
    @JvmField val playlistId: Long,
    @JvmField val songId: String?,
    @JvmField val order: Long
)
