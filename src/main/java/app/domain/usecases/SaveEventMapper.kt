/*
 * Saves an AppEvent in two steps: copyFile runs on the event's image first, and only after it
 * emits does FileRequestFunction receive the copy result along with the event.
 */
package app.domain.usecases

import app.domain.repositories.FolderMediaSource
import app.domain.repositories.EventRepository
import app.model.AppEvent

class SaveEventMapper(
  private val repository: FolderMediaSource,
  internal val eventStore: EventRepository
) : Mapper<AppEvent, Any?> {
  /**
   * Copies data.image, then passes FileRequestFunction, holding this same event, to flatMapCompletable.
   */
  override fun apply(data: AppEvent): Any? {
    // A null image throws NullPointerException at once, before any copy starts.
    return repository
      .copyFile(data.image!!)
      .flatMapCompletable(FileRequestFunction(this, data))
  }
}
