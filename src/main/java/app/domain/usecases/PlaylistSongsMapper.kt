/*
 * Adapts getPlaylistSongs to a Mapper keyed by playlist id and returns the repository's result as
 * is.
 */
package app.domain.usecases

import app.domain.repositories.PlaylistRepository

class PlaylistSongsMapper(
  private val source: PlaylistRepository
) : Mapper<Long, Any?> {
  /**
   * The Long is the id of the playlist whose songs are fetched.
   */
  override fun apply(data: Long) = source.getPlaylistSongs(data)
}
