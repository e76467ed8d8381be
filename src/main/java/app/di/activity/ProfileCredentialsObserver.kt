/*
 * Turns a (name, password) pair from an Rx stream into a credentials update, run by
 * ProfileCredentialsAction on the profile screen's view model.
 */
package app.di.activity

import app.presentation.actions.ProfileCredentialsAction
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.activities.ProfileActivity
import io.reactivex.functions.Consumer

/**
 * The pair is (name, password). The lookup goes to runIfNotSet with the shared isLoading flag.
 */
class ProfileCredentialsObserver(private val activity: ProfileActivity) : Consumer<Pair<String, String>> {
    override fun accept(o: Pair<String, String>) {
        val name: String
        val password: String
        name = o.first
        password = o.second
        val viewModel = activity.viewModel
        // ProfileCredentialsAction takes the name first and the password second, the same order as
        // the pair.
        ViewUtils.runIfNotSet(viewModel.isLoading, ProfileCredentialsAction(viewModel, name, password))
    }
}
