/*
 * Holds subscription-screen state for the view to observe: purchase progress, price text, the pro
 * flag, the title and three button events.
 */
package com.welvovo.rallelor.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import app.billing.InAppBillingModel
import app.domain.usecases.Mapper
import app.player.view.TrueState
import app.presentation.actions.BaseViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

class SuscriptionViewModel(
    val billing: InAppBillingModel,
    val loadUserName: Mapper<Unit, Observable<String>>
) : BaseViewModel() {

    @JvmField
    val purchasing = MutableLiveData<Boolean>()
    @JvmField
    val pricing = MutableLiveData<String>()
    @JvmField
    val pro = MutableLiveData<Boolean>()
    @JvmField
    val title = MutableLiveData<String>()

    @JvmField
    val primaryButtonEvent = MutableLiveData<TrueState>()
    @JvmField
    val secondaryButtonEvent = MutableLiveData<TrueState>()
    @JvmField
    val autoRenewButtonEvent = MutableLiveData<TrueState>()

    /**
     * Starts as EmptyDisposable so onCleared can always call dispose; only the Disposable held at
     * that moment is disposed.
     */
    var disposable: Disposable = EmptyDisposable.INSTANCE

    override fun onCleared() {
        disposable.dispose()
    }
}
