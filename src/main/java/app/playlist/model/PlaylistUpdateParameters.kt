/*
 * Identifies a playlist by id and carries its new name and forUsers flag.
 */
package app.playlist.model

data class PlaylistUpdateParameters(val id: Long, val name: String?, val forUsers: Boolean)
