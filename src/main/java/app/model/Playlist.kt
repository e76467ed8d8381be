package app.model

/**
 * A playlist.
 */
data class Playlist(val id: Long, val name: String?, val forUsers: Boolean)
