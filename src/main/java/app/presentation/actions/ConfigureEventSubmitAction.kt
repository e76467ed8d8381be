/*
 * Sends an AppEvent made from the view model's current name text and selected file to resultSink
 * on the io scheduler, with progress and errors going to ProgressObserver.
 */
package app.presentation.actions

import app.model.AppEvent
import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.ConfigureEventViewModel
import io.reactivex.schedulers.Schedulers

class ConfigureEventSubmitAction(
    val viewModel: ConfigureEventViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.apply {
            // The this@ label gives ConfigureEventCloseAction the action itself, because inside
            // apply a plain this is the view model.
            resultSink.apply(AppEvent(nameText.value, selectedFile.value))
                .subscribeOn(Schedulers.io())
                .toObservable<Any>()
                .subscribe(ProgressObserver(isLoading, errorEvent, onComplete = ConfigureEventCloseAction(this@ConfigureEventSubmitAction)))
        }
    }

}
