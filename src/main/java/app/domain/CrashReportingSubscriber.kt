/*
 * Subscribes to RxJava Observables and Flowables alike, passing each signal to an optional
 * callback, counting emissions and sending every error to the Android log and Crashlytics. The
 * Observer path stores its Disposable and starts the completion timer. The Flowable path keeps one
 * Subscription in an atomic reference and requests unbounded demand. dispose() tears down both,
 * and with logEnabled the log messages are built from the counters but never written.
 */
package app.domain

import android.util.Log
import app.ui.ViewUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.FlowableSubscriber
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.exceptions.ProtocolViolationException
import io.reactivex.internal.subscriptions.SubscriptionHelper
import io.reactivex.plugins.RxJavaPlugins
import org.reactivestreams.Subscription
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

open class CrashReportingSubscriber<T : Any>(
  private val onNextAction: ((T) -> Unit)? = null,
  private val onErrorAction: ((Throwable) -> Unit)? = null,
  private val onCompleteAction: (() -> Unit)? = null,
  private val logEnabled: Boolean = true
) :
  Observer<T>, FlowableSubscriber<T>, Disposable {
  /**
   * Already disposed, so dispose() does nothing on the Observer side until onSubscribe(Disposable)
   * replaces it.
   */
  private var disposable: Disposable = Disposables.disposed()

  override open fun onError(error: Throwable) {
    Log.e(ViewUtils.getClassName(this), "onError:", error)
    // Recorded on every error, before the callback and whatever logEnabled is.
    FirebaseCrashlytics.getInstance().recordException(error)
    if (onErrorAction != null) {
      onErrorAction.invoke(error)
    }
  }

  override open fun onComplete() {
    if (logEnabled) {
      // the message and the tag are built but not written to the log
      String.format(
        Locale.US,
        "onComplete: emitted $elementCount elements ($listItemCount list items) in %d ms",
        System.currentTimeMillis() - startTimeMillis
      )
      ViewUtils.getClassName(this)
    }
    if (onCompleteAction != null) {
      onCompleteAction.invoke()
    }
  }

  override fun onSubscribe(d: Disposable) {
    disposable = d
    // Only this overload sets the start time that onComplete subtracts from.
    startTimeMillis = System.currentTimeMillis()
  }

  private var elementCount = 0
  private var listItemCount = 0
  private var startTimeMillis: Long = 0L
  private val upstream = AtomicReference<Subscription>()

  override fun onSubscribe(s: Subscription) {
    val type = javaClass
    Objects.requireNonNull(s, "next is null")
    val subscribed: Boolean
    // compareAndSet from null keeps only the first Subscription, and any later one, including one
    // arriving after dispose(), is cancelled.
    if (!upstream.compareAndSet(null, s)) {
      s.cancel()
      // a second subscription is reported unless this subscriber was already cancelled
      if (upstream.get() !== SubscriptionHelper.CANCELLED) {
        val name = type.name
        RxJavaPlugins.onError(
          ProtocolViolationException(
            "It is not allowed to subscribe with a(n) " + name +
              " multiple times. Please create a fresh instance of " + name +
              " and subscribe that to the target source instead."
          )
        )
      }
      subscribed = false
    } else {
      subscribed = true
    }
    if (subscribed) {
      upstream.get().request(Long.MAX_VALUE)
    }
  }

  override fun dispose() {
    disposable.dispose()
    SubscriptionHelper.cancel(upstream)
  }

  /**
   * True once dispose() has run, since cancelling stores CANCELLED even when no Subscription was
   * ever set.
   */
  override fun isDisposed(): Boolean = upstream.get() === SubscriptionHelper.CANCELLED

  override open fun onNext(t: T) {

    if (logEnabled) {
      // the messages and the tag are built but not written to the log
      if (t is Iterable<*>) {
        for (entry in t.withIndex()) {
          val message = "[$elementCount, ${entry.index}] onNext: ${entry.value}"
          ViewUtils.getClassName(this)
          // Counts items inside Iterable emissions, and only when logging. For example, two 3-item
          // lists give elementCount 2 and listItemCount 6.
          listItemCount++
        }
      } else {
        val message = "[$elementCount] onNext: $t"
        ViewUtils.getClassName(this)
      }
    }

    // Counted for every emission, logging or not.
    elementCount++

    if (onNextAction != null) {
      onNextAction.invoke(t)
    }
  }
}
