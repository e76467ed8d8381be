/*
 * Sets one equalizer value on the player from a (Short, Float) pair packed into a single Mapper
 * input.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class EqualizerMapper(
  private val source: PlayerControls
) : Mapper<Pair<Short, Float>, Any?> {
  /**
   * The Short goes first and the Float second, matching setEqualizer's argument order.
   */
  override fun apply(data: Pair<Short, Float>) = source.setEqualizer(data.first, data.second)
}
