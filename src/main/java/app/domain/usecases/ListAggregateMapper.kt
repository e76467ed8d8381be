package app.domain.usecases

import app.domain.repositories.PlaylistRepository

class ListAggregateMapper(private val source: PlaylistRepository) : Mapper<List<*>, Any?> {
  /**
   * Deletes every playlist in the list with one repository call.
   */
  override fun apply(data: List<*>): Any? = source.deletePlaylists(data)
}
