/*
 * Turns a file into a Completable that saves a new AppEvent with the request's title and that file
 * through parent's eventStore.
 */
package app.domain.usecases

import app.model.AppEvent
import io.reactivex.Completable
import io.reactivex.functions.Function
import java.io.File

class FileRequestFunction(
  private val parent: SaveEventMapper,
  private val request: AppEvent
) : Function<File, Completable> {
  override fun apply(data: File): Completable = parent.eventStore.saveEvent(AppEvent(request.title, data))
}
