/*
 * A reusable action that runs any Completable off the main thread, while ProgressObserver makes
 * the view model's isLoading and errorEvent follow it.
 */
package app.presentation.actions

import app.player.view.ProgressObserver
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Runs the completable on io. onFinish may be null and is passed as the completion callback.
 */
class RunWithLoadingAction(private val viewModel: BaseViewModel, private val completable: Completable, private val onFinish: Function0<Unit>?) : Function0<Unit> {
    override fun invoke() {
        // Nothing moves to the main thread here, so onFinish runs on the thread where completion
        // arrives.
        completable.subscribeOn(Schedulers.io())
                .toObservable<Any>()
                .subscribe(ProgressObserver<Any>(viewModel.isLoading, viewModel.errorEvent, onComplete = onFinish))
    }
}
