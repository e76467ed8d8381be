package app.domain.usecases

import app.domain.repositories.PlayerControls

class BooleanMapper(
  private val source: PlayerControls
) : Mapper<Boolean, Any?> {
  /**
   * True mutes and false unmutes; the value passes through unchanged.
   */
  override fun apply(data: Boolean): Any? = source.setMuted(data)
}
