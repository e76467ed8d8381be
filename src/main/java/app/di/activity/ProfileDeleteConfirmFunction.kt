/*
 * Bridges a yes/no confirmation callback to deleting one playlist row from the profile screen. The
 * row is captured when the function is built and is acted on only after a true answer.
 */
package app.di.activity

import app.presentation.actions.ProfileDeleteAction
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.activities.ProfileActivity
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel.ProfileItem

/**
 * Receives a confirmation result: false does nothing, true passes a delete of this playlist to
 * runIfNotSet with isLoading.
 */
class ProfileDeleteConfirmFunction(private val activity: ProfileActivity, private val item: ProfileItem.PlaylistItem) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            ViewUtils.runIfNotSet(activity.viewModel.isLoading, ProfileDeleteAction(activity.viewModel, item))
        }
    }
}
