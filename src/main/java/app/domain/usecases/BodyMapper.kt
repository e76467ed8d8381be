package app.domain.usecases

import app.domain.repositories.PlayerControls

class BodyMapper(
    private val source: PlayerControls
) : Mapper<Unit, Any?> {
  /**
   * The Unit input is ignored; every call stops playback.
   */
  override fun apply(data: Unit): Any? = source.stop()
}
