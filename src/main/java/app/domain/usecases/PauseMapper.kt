/*
 * Adapts the player's pause command to a Mapper taking Unit and returns the player's result
 * unchanged.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class PauseMapper(
  private val source: PlayerControls
) : Mapper<Unit, Any?> {
  /**
   * The Unit input is ignored; every call pauses playback.
   */
  override fun apply(data: Unit): Any? = source.pause()
}
