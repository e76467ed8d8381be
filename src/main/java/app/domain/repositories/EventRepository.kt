/*
 * Saves an AppEvent and exposes stored events as an observable stream.
 */
package app.domain.repositories

import app.model.AppEvent

import io.reactivex.Completable
import io.reactivex.Observable

interface EventRepository {
    fun saveEvent(event: AppEvent): Completable
    fun observeEvent(): Observable<AppEvent>
}
