/*
 * Adapts PlaylistRepository.addSongs to the Mapper interface, so a list of song files is passed as
 * one use-case input.
 */
package app.domain.usecases

import app.domain.repositories.PlaylistRepository
import com.welvovo.rallelor.poko.SongMediaFile

class AddSongsMapper(
    private val source: PlaylistRepository
) : Mapper<List<SongMediaFile>, Any?> {
  /**
   * Hands the whole list to addSongs in a single call.
   */
  override fun apply(data: List<SongMediaFile>): Any? = source.addSongs(data)
}
