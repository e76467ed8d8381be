/*
 * Passes the given song file to PlayerControls.playSong and returns whatever it returns, untyped.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls
import com.welvovo.rallelor.poko.SongMediaFile

class SongFileMapper(
  private val source: PlayerControls
) : Mapper<SongMediaFile, Any?> {
  override fun apply(data: SongMediaFile): Any? = source.playSong(data)
}
