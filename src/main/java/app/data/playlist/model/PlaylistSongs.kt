package app.data.playlist.model

/**
 * Links a song to a playlist, with its position in that playlist.
 */
data class PlaylistSongs(
    val playlistId: Long,
    val songId: String?,
    val order: Long
)
