package app.player.view

import app.domain.CrashReportingSubscriber
import g.o.q_2

/**
 * Sets loadingState to false on the first onNext as well as on error or completion, so the loading
 * state ends at the first item.
 */
open class ProgressObserver<T>(
    private val loadingState: q_2<Boolean>,
    private val errorSubject: q_2<ValueHolder<Throwable>>,
    private val notifyOnMain: Boolean = false,
    logEnabled: Boolean = true,
    onNext: (T.() -> Unit)? = null,
    onError: (Throwable.() -> Unit)? = null,
    onComplete: (() -> Unit)? = null
) : CrashReportingSubscriber<T>(onNext, null, onComplete, logEnabled) {

    override fun onError(throwable: Throwable) {
        val t = ValueHolder(throwable)
        // The error is wrapped before publishing and goes through the same i-or-j choice as
        // setState.
        with(errorSubject) { if (notifyOnMain) i(t) else j(t) }
        loadingState.setState(false)
        super.onError(throwable)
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
     * Publishes through i when notifyOnMain is set, otherwise through j.
     */
    fun <V> q_2<V>.setState(value: V) {
        if (notifyOnMain) i(value) else j(value)
    }
}
