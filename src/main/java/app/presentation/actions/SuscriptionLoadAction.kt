/*
 * Loads the user name on the io scheduler and passes SuscriptionNameSetAction as onNext; that
 * action reaches the view model through this one.
 */
package app.presentation.actions

import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.SuscriptionViewModel
import io.reactivex.schedulers.Schedulers

class SuscriptionLoadAction(val viewModel: SuscriptionViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.loadUserName.apply(Unit)
            .subscribeOn(Schedulers.io())
            .subscribe(ProgressObserver(viewModel.isLoading, viewModel.errorEvent, onNext = SuscriptionNameSetAction(this)))
    }

}
