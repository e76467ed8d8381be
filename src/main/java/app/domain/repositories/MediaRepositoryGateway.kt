package app.domain.repositories

import app.model.AppEvent

import io.reactivex.Completable
import io.reactivex.Observable

interface MediaRepositoryGateway {
    fun createPlaylistStream(event: AppEvent): Completable
    fun observeItems(): Observable<AppEvent>
}
