/*
 * Adapts the player's crossfade switch to a Boolean-input Mapper and returns whatever setCrossfade
 * returns.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class CrossfadeMapper(
  private val source: PlayerControls
) : Mapper<Boolean, Any?> {
  /**
   * True turns crossfade on and false turns it off; the value passes through unchanged.
   */
  override fun apply(data: Boolean): Any? = source.setCrossfade(data)
}
