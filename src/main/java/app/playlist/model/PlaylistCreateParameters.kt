/*
 * Input for creating a playlist; the name may be null here, but CreatePlaylistMapper rejects null.
 */
package app.playlist.model

data class PlaylistCreateParameters(val name: String?, val forUsers: Boolean)
