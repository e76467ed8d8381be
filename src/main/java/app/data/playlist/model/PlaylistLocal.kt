package app.data.playlist.model

import app.model.Playlist

data class PlaylistLocal(
    var id: Long?,
    val name: String?,
    val forUsers: Boolean
) {
    /**
     * Copies all three fields as they are, including a null id or name.
     */
    fun toPlaylistModel(): Playlist {
        return Playlist(
            id = id,
            name = name,
            forUsers = forUsers
        )
    }
}
