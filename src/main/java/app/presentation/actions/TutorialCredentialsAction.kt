/*
 * Calls the tutorial view model's saveCredentials with the name and password, subscribing on the
 * RxJava io scheduler so the work starts off the calling thread. ProgressObserver receives
 * isLoading and errorEvent, and it gets a TutorialCompleteAction built from this action.
 */
package app.presentation.actions

import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.TutorialViewModel
import io.reactivex.schedulers.Schedulers

class TutorialCredentialsAction(
    val viewModel: TutorialViewModel,
    val name: String,
    val password: String
) : () -> Unit {

    override fun invoke() {
        // The two values are sent together as a Pair; completion marks the tutorial done.
        viewModel.saveCredentials.apply(Pair(name, password))
            .subscribeOn(Schedulers.io())
            .toObservable<Any>()
            .subscribe(ProgressObserver(viewModel.isLoading, viewModel.errorEvent, onComplete = TutorialCompleteAction(this)))
    }

}
