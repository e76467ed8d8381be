/*
 * Adapts the player's repeat switch to a Boolean-input Mapper, in the same form as shuffle and
 * crossfade.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class RepeatMapper(private val source: PlayerControls) : Mapper<Boolean, Any?> {
  /**
   * The flag goes to setRepeat unchanged; its result is returned as is.
   */
  override fun apply(data: Boolean): Any? = source.setRepeat(data)
}
