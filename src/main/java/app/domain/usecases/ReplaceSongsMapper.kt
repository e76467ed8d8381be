/*
 * Adapts replaceSongs to the single-argument Mapper by packing into one Pair the playlist id and
 * the song files that take the place of its current songs.
 */
package app.domain.usecases

import app.domain.repositories.PlaylistRepository
import com.welvovo.rallelor.poko.SongMediaFile

class ReplaceSongsMapper(
    private val source: PlaylistRepository
) : Mapper<Pair<Long, List<SongMediaFile>>, Any?> {
  /**
   * The first value is the playlist id, the second the replacement songs.
   */
  override fun apply(data: Pair<Long, List<SongMediaFile>>): Any? = source.replaceSongs(playlistId = data.first, songs = data.second)
}
