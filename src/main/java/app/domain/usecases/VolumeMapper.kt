/*
 * Passes the volume level unchanged to the player controls' setVolume.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class VolumeMapper(
  private val source: PlayerControls
) : Mapper<Float, Any?> {
  override fun apply(data: Float): Any? = source.setVolume(data)
}
