/*
 * Passes the shuffle flag unchanged to the player controls' setShuffle.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class ShuffleMapper(
  private val source: PlayerControls
) : Mapper<Boolean, Any?> {
  override fun apply(data: Boolean): Any? = source.setShuffle(data)
}
