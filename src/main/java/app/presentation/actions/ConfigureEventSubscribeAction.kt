/*
 * Subscribes to eventSource on the io scheduler and sends each emitted value to
 * ConfigureEventDataHandler, which reaches the view model through this action.
 */
package app.presentation.actions

import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.ConfigureEventViewModel
import io.reactivex.schedulers.Schedulers

class ConfigureEventSubscribeAction(
    val viewModel: ConfigureEventViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.eventSource.apply(Unit)
            .subscribeOn(Schedulers.io())
            .subscribe(ProgressObserver(viewModel.isLoading, viewModel.errorEvent, onNext = ConfigureEventDataHandler(this)))
    }

}
