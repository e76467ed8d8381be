package app.domain.usecases

import app.domain.repositories.PlayerControls

class ScaleMapper(
  private val source: PlayerControls
) : Mapper<Float, Any?> {
  /**
   * The speed value is handed unchanged to setSpeed.
   */
  override fun apply(data: Float): Any? = source.setSpeed(data)
}
