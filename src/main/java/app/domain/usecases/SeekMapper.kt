package app.domain.usecases

import app.domain.repositories.PlayerControls

class SeekMapper(
  private val source: PlayerControls
) : Mapper<Float, Any?> {
  /**
   * The position, as a fraction of the song, is handed unchanged to seek.
   */
  override fun apply(data: Float): Any? = source.seek(data)
}
