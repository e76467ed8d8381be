/*
 * Wraps the repository's bulk song deletion as a Mapper, so it can be invoked like the other use
 * cases.
 */
package app.domain.usecases

import app.domain.repositories.PlaylistRepository

class DeleteSongsMapper(private val source: PlaylistRepository) : Mapper<List<String>, Any?> {
  /**
   * Deletes every song in the list, by path, with one repository call.
   */
  override fun apply(data: List<String>): Any? = source.deleteSongs(data)
}
