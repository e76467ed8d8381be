package app.data.playlist.model

import app.model.Playlist

data class PlaylistLocal(
    @JvmField var id: Long?,
    @JvmField val name: String?,
    @JvmField val forUsers: Boolean
) {
    /**
     * Copies all three fields as they are; the id is set once the row is stored.
     */
    fun toPlaylistModel(): Playlist {
        return Playlist(
            id = id!!,
            name = name,
            forUsers = forUsers
        )
    }
}
