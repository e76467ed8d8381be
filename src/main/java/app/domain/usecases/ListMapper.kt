package app.domain.usecases

import app.domain.repositories.PlaylistRepository

class ListMapper(
    private val source: PlaylistRepository
) : Mapper<List<*>, Any?> {
  /**
   * Hands the whole list to removeSongs in a single call.
   */
  override fun apply(data: List<*>): Any? = source.removeSongs(data)
}
