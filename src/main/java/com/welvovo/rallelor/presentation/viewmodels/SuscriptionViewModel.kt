package com.welvovo.rallelor.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import app.billing.InAppBillingModel
import app.domain.usecases.Mapper
import app.player.view.TrueState
import app.presentation.actions.BaseViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable

/**
 * Holds purchase, price and message state for the subscription screen.
 */
class SuscriptionViewModel(
    val billing: InAppBillingModel,
    val priceMapper: Mapper<Unit, Observable<String>>
) : BaseViewModel() {

    val purchasing = MutableLiveData<Boolean>()
    val price = MutableLiveData<String>()
    val purchased = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()

    val openEvent = MutableLiveData<TrueState>()
    val closeEvent = MutableLiveData<TrueState>()
    val finishEvent = MutableLiveData<TrueState>()

    /**
     * EmptyDisposable lets onCleared dispose without a null check; assigning a new one does not
     * dispose the old one.
     */
    var disposable: Disposable = EmptyDisposable.INSTANCE

    override fun onCleared() {
        disposable.dispose()
    }
}
