/*
 * Turns a (name, forUsers) pair from an Rx stream into a playlist creation, started through the
 * profile screen's view model.
 */
package app.di.activity

import app.presentation.actions.ProfileCreateAction
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.activities.ProfileActivity
import io.reactivex.functions.Consumer

/**
 * The pair is (name, forUsers). The action goes to ViewUtils.runIfNotSet with the shared isLoading
 * flag.
 */
class ProfileCreateObserver(private val activity: ProfileActivity) : Consumer<Pair<String, Boolean>> {
    override fun accept(o: Pair<String, Boolean>) {
        val name: String
        val forUsers: Boolean
        // The pair is unpacked by position, so first must stay the name and second the flag,
        // matching the action's constructor order.
        name = o.first
        forUsers = o.second
        val viewModel = activity.viewModel
        ViewUtils.runIfNotSet(viewModel.isLoading, ProfileCreateAction(viewModel, name, forUsers))
    }
}
