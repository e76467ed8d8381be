/*
 * Adapts createPlaylist to a Mapper taking PlaylistCreateParameters. The name must be set; a null
 * name throws NullPointerException before the repository is called.
 */
package app.domain.usecases

import app.playlist.model.PlaylistCreateParameters
import app.domain.repositories.PlaylistRepository

class CreatePlaylistMapper(
    private val source: PlaylistRepository
) : Mapper<PlaylistCreateParameters, Any?> {
  /**
   * Copies name and forUsers from the parameters into createPlaylist.
   */
  override fun apply(data: PlaylistCreateParameters): Any? = source.createPlaylist(name = data.name!!, forUsers = data.forUsers)
}
