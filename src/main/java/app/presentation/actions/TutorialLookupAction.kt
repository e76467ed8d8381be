package app.presentation.actions

import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.TutorialViewModel
import io.reactivex.schedulers.Schedulers

class TutorialLookupAction(
    val viewModel: TutorialViewModel,
    val first: String,
    val second: String
) : () -> Unit {

    override fun invoke() {
        // The two values are sent together as a Pair; completion marks the tutorial done.
        viewModel.pageCompleted.apply(Pair(first, second))
            .subscribeOn(Schedulers.io())
            .toObservable<Any>()
            .subscribe(ProgressObserver(viewModel.isLoading, viewModel.errorEvent, onComplete = TutorialCompleteAction(this)))
    }

}
