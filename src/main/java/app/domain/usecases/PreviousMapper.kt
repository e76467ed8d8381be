/*
 * Ignores its Unit input, calls PlayerControls.previous() and returns its result.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class PreviousMapper(
  private val source: PlayerControls
) : Mapper<Unit, Any?> {
  override fun apply(data: Unit): Any? = source.previous()
}
