package app.domain.usecases

import app.domain.repositories.PlayerControls

class LongIndexMapper(
  private val source: PlayerControls
) : Mapper<Long, Any?> {
  /**
   * The Long is handed unchanged to seekTo as the target position.
   */
  override fun apply(data: Long): Any? = source.seekTo(data)
}
