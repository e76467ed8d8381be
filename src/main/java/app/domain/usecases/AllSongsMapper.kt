/*
 * Wraps the repository's full song list as a Unit-input Mapper, so it can be called like the other
 * use cases.
 */
package app.domain.usecases

import app.domain.repositories.PlaylistRepository

class AllSongsMapper(
  private val source: PlaylistRepository
) : Mapper<Unit, Any?> {
  /**
   * The Unit input is ignored; every call returns getAllSongs().
   */
  override fun apply(data: Unit) = source.getAllSongs()
}
