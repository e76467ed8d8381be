/*
 * Adapts the player command that starts the whole library to a Unit-input Mapper, in the form
 * shared by the player use cases.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class PlayLibraryMapper(
  private val source: PlayerControls
) : Mapper<Unit, Any?> {
  /**
   * The Unit input is ignored; every call plays the whole library through playLibrary().
   */
  override fun apply(data: Unit): Any? = source.playLibrary()
}
