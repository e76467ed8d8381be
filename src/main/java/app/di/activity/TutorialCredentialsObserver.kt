/*
 * Receives the credentials that the tutorial screen collects and starts saving them, working on
 * TutorialActivity's view model the same way the profile observers do.
 */
package app.di.activity

import app.presentation.actions.TutorialCredentialsAction
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.activities.TutorialActivity
import io.reactivex.functions.Consumer

/**
 * The pair is (name, password). Both go to TutorialCredentialsAction, started through runIfNotSet with
 * this view model's isLoading.
 */
class TutorialCredentialsObserver(private val activity: TutorialActivity) : Consumer<Pair<String, String>> {
    override fun accept(o: Pair<String, String>) {
        val name: String
        val password: String
        name = o.first
        password = o.second
        // The view model is read once, so the isLoading flag and the action refer to the same
        // instance.
        val viewModel = activity.viewModel
        ViewUtils.runIfNotSet(viewModel.isLoading, TutorialCredentialsAction(viewModel, name, password))
    }
}
