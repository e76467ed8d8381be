package app.domain.usecases

import app.domain.repositories.PlaylistRepository

class PairLongListMapper(
    private val source: PlaylistRepository
) : Mapper<Pair<Long, List<*>>, Any?> {
  /**
   * The first value is the playlist id, the second the replacement songs.
   */
  override fun apply(data: Pair<Long, List<*>>): Any? = source.replaceSongs(playlistId = data.first, songs = data.second)
}
