/*
 * Unpacks playlist update parameters into one repository update call.
 */
package app.domain.usecases

import app.playlist.model.PlaylistUpdateParameters
import app.domain.repositories.PlaylistRepository

class UpdatePlaylistMapper(
    private val source: PlaylistRepository
) : Mapper<PlaylistUpdateParameters, Any?> {
  /**
   * The name must be non-null: !! throws NullPointerException before the repository is reached.
   */
  override fun apply(data: PlaylistUpdateParameters): Any? = source.updatePlaylist(id = data.id, name = data.name!!, forUsers = data.forUsers)
}
