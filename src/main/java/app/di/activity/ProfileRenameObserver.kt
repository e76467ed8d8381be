package app.di.activity

import app.presentation.actions.ProfileLookupAction
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.activities.ProfileActivity
import io.reactivex.functions.Consumer

/**
 * The pair is (new name, old name). The lookup goes to runIfNotSet with the shared isLoading flag.
 */
class ProfileRenameObserver(private val activity: ProfileActivity) : Consumer<Pair<String, String>> {
    override fun accept(o: Pair<String, String>) {
        val name: String
        val oldName: String
        name = o.first
        oldName = o.second
        val viewModel = activity.viewModel
        ViewUtils.runIfNotSet(viewModel.isLoading, ProfileLookupAction(viewModel, name, oldName))
    }
}
