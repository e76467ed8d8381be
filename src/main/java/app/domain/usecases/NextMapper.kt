/*
 * Ignores its Unit input, calls PlayerControls.next() and returns its result.
 */
package app.domain.usecases

import app.domain.repositories.PlayerControls

class NextMapper(
  private val source: PlayerControls
) : Mapper<Unit, Any?> {
  override fun apply(data: Unit): Any? = source.next()
}
