package app.presentation.actions

import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel
import io.reactivex.schedulers.Schedulers

class ProfileLookupAction(
    val viewModel: ProfileViewModel,
    val first: String,
    val second: String
) : () -> Unit {

    /**
     * On completion the name field is set to first; second is only sent with it as the password.
     */
    override fun invoke() {
        viewModel.updateCredentials.apply(Pair(first, second))
            .subscribeOn(Schedulers.io())
            .toObservable<Any>()
            .subscribe(ProgressObserver(viewModel.isLoading, viewModel.errorEvent, onComplete = ProfileNameSetAction(this)))
    }

}
