/*
 * Adapts deletePlaylist to a Mapper whose input is a playlist id and whose output is the
 * repository's result.
 */
package app.domain.usecases

import app.domain.repositories.PlaylistRepository

class DeletePlaylistMapper(
  private val source: PlaylistRepository
) : Mapper<Long, Any?> {
  /**
   * The Long is the id of the playlist to delete.
   */
  override fun apply(data: Long): Any? = source.deletePlaylist(data)
}
