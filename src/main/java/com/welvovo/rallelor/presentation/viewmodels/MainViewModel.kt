/*
 * Extends SongLoadingViewModel with a credentials check on refresh. After the base refresh,
 * hasCredentials is queried on an io thread. CredentialsCheckMapper turns its Boolean into an
 * observable, and a ProgressObserver tied to isLoading and errorEvent forwards each emitted item
 * to SelectionForwarder. The signal LiveData fields and currentItem are only declared here.
 */
package com.welvovo.rallelor.presentation.viewmodels

import app.domain.usecases.Mapper
import app.model.AppEvent
import app.model.PlayerStatus
import app.player.view.ProgressObserver
import app.player.view.TrueState
import app.presentation.actions.SelectionForwarder
import app.presentation.actions.SongLoadingViewModel
import app.presentation.actions.CredentialsCheckMapper
import androidx.lifecycle.MutableLiveData
import app.ui.ViewUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class MainViewModel(
        val loadEvent: Mapper<Unit, Observable<AppEvent>>,
        val hasCredentials: Mapper<Unit, Single<Boolean>>,
        source: Mapper<Unit, Flowable<PlayerStatus>>
) : SongLoadingViewModel(source) {
    @JvmField
    val adminLoginSignal = MutableLiveData<TrueState>()
    val adminAccessSignal = MutableLiveData<TrueState>()
    @JvmField
    val userSearchSignal = MutableLiveData<TrueState>()
    val tutorialSignal = MutableLiveData<TrueState>()
    @JvmField
    val currentItem = MutableLiveData<AppEvent>()

    override fun refresh() {
        // The base refresh runs first, before the credentials check is started.
        super.refresh()
        // The check is handed to ViewUtils.runIfNotSet with isLoading, the same flag that the
        // ProgressObserver receives.
        ViewUtils.runIfNotSet(isLoading) {
            val observer = ProgressObserver(isLoading, errorEvent, onNext = SelectionForwarder(this))
            // flatMapObservable turns the single Boolean result into an observable stream, and
            // subscribeOn moves the query onto an io thread.
            hasCredentials.apply(Unit).subscribeOn(Schedulers.io()).flatMapObservable(CredentialsCheckMapper(this)).subscribe(observer)
        }
    }
}
