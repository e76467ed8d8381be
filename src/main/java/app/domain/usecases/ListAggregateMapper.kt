package app.domain.usecases

import app.domain.repositories.PlaylistRepository

class ListAggregateMapper(private val source: PlaylistRepository) : Mapper<List<String>, Any?> {
  /**
   * Deletes every playlist in the list with one repository call.
   */
  override fun apply(data: List<String>): Any? = source.deletePlaylists(data)
}
