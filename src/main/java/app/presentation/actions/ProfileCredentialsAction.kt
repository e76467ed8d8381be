/*
 * Saves a new user name and password from the profile screen through updateCredentials on an io
 * thread, with ProgressObserver driving isLoading and errorEvent.
 */
package app.presentation.actions

import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel
import io.reactivex.schedulers.Schedulers

class ProfileCredentialsAction(
    val viewModel: ProfileViewModel,
    val name: String,
    val password: String
) : () -> Unit {

    /**
     * On completion the name field is set to the name; the password is only sent.
     */
    override fun invoke() {
        viewModel.updateCredentials.apply(Pair(name, password))
            .subscribeOn(Schedulers.io())
            .toObservable<Any>()
            .subscribe(ProgressObserver(viewModel.isLoading, viewModel.errorEvent, onComplete = ProfileNameSetAction(this)))
    }

}
