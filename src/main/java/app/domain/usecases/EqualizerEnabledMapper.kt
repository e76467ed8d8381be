/*
 * Adapts the player's equalizer on/off switch to a Boolean-input Mapper, in the same shape as the
 * other player mappers.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class EqualizerEnabledMapper(
  private val source: PlayerControls
) : Mapper<Boolean, Any?> {
  /**
   * The flag goes to setEqualizerEnabled unchanged; its result is returned as is.
   */
  override fun apply(data: Boolean): Any? = source.setEqualizerEnabled(data)
}
