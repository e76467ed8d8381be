package app.player.view

import app.domain.CrashReportingSubscriber
import androidx.lifecycle.MutableLiveData

/**
 * Sets loadingState to false on the first onNext as well as on error or completion, so the loading
 * state ends at the first item.
 */
open class ProgressObserver<T : Any>(
    private val loadingState: MutableLiveData<Boolean>,
    private val errorSubject: MutableLiveData<ValueHolder<Throwable>>,
    private val notifyOnMain: Boolean = false,
    logEnabled: Boolean = true,
    onNext: ((T) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
) : CrashReportingSubscriber<T>(onNext, onError, onComplete, logEnabled) {

    override fun onError(error: Throwable) {
        val t = ValueHolder(error)
        // The error is wrapped before publishing and goes through the same choice as setState.
        with(errorSubject) { if (notifyOnMain) setValue(t) else postValue(t) }
        loadingState.setState(false)
        super.onError(error)
    }

    override fun onComplete() {
        loadingState.setState(false)
        super.onComplete()
    }

    override fun onNext(t: T) {
        loadingState.setState(false)
        super.onNext(t)
    }

    /**
     * Sets the value at once when notifyOnMain is set (the caller is on the main thread), otherwise
     * posts it to the main thread.
     */
    fun <V> MutableLiveData<V>.setState(value: V) {
        if (notifyOnMain) setValue(value) else postValue(value)
    }
}
