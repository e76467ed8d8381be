/*
 * Exposes the player's state stream as a Mapper taking Unit, so screens can observe playback
 * state.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class PlayerStateMapper(
  private val source: PlayerControls
) : Mapper<Unit, Any?> {
  /**
   * The Unit input is ignored; every call returns observeState().
   */
  override fun apply(data: Unit): Any? = source.observeState()
}
