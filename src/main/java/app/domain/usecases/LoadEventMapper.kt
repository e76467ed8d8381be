/*
 * Exposes the stored AppEvent stream as a Unit-input Mapper, so view models can subscribe to it.
 */
package app.domain.usecases

import app.domain.repositories.EventRepository

class LoadEventMapper(
  private val source: EventRepository
) : Mapper<Unit, Any?> {
  /**
   * The Unit input is ignored; every call returns observeEvent().
   */
  override fun apply(data: Unit) = source.observeEvent()
}
