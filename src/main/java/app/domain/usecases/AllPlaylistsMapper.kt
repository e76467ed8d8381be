/*
 * Exposes the repository's full playlist list as a Mapper taking Unit, so it fits the common
 * use-case shape.
 */
package app.domain.usecases

import app.domain.repositories.PlaylistRepository

class AllPlaylistsMapper(
  private val source: PlaylistRepository
) : Mapper<Unit, Any?> {
  /**
   * The Unit input is ignored; allPlaylists is read again on every call.
   */
  override fun apply(data: Unit): Any? = source.getAllPlaylists()
}
