/*
 * Adapts the player's resume command to a Mapper taking Unit, like the pause mapper.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class ResumeMapper(
    private val source: PlayerControls
) : Mapper<Unit, Any?> {
  /**
   * The Unit input is ignored; every call resumes playback.
   */
  override fun apply(data: Unit): Any? = source.resume()
}
