/*
 * Hands a search query to the repository's song search and returns its result.
 */
package app.domain.usecases

import app.domain.repositories.PlaylistRepository

class SearchSongsMapper(
  private val source: PlaylistRepository
) : Mapper<String, Any?> {
  override fun apply(data: String): Any? = source.searchSongs(data)
}
