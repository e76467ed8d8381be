package app.presentation.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.player.view.ValueHolder
import app.ui.ViewUtils
import io.reactivex.Completable

open class BaseViewModel : ViewModel() {
    @JvmField
    val isLoading = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<ValueHolder<Throwable>>()
    /**
     * Wraps the completable in RunWithLoadingAction and hands it to runIfNotSet with this model's
     * isLoading. onFinish defaults to none.
     */
    fun runWithLoading(source: Completable, onFinish: Function0<Unit>? = null) {
        ViewUtils.runIfNotSet(isLoading, RunWithLoadingAction(this, source, onFinish))
    }
}
