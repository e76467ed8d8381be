/*
 * Handles an edit-or-open event for one playlist row on the profile screen. It either posts the
 * row's playlist id to openPlaylistId or submits a new name and flag through ProfileSubmitAction.
 */
package app.di.activity

import app.presentation.actions.ProfileSubmitAction
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.activities.ProfileActivity
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel.ProfileItem
import io.reactivex.functions.Consumer

/**
 * first is an optional (name, flag) edit; second asks to open this playlist.
 */
class ProfileEditObserver(private val activity: ProfileActivity, private val item: ProfileItem.PlaylistItem) : Consumer<Pair<Pair<String, Boolean>?, Boolean>> {
    override fun accept(o: Pair<Pair<String, Boolean>?, Boolean>) {
        val edit = o.first
        // Opening wins over an edit. With neither set, the event does nothing.
        if (o.second) {
            ViewUtils.postValue(activity.viewModel.openPlaylistId, item.playlist.id)
        } else if (edit != null) {
            // The row goes to ProfileSubmitAction along with the new name and flag, so the action
            // knows which playlist to change.
            ViewUtils.runIfNotSet(activity.viewModel.isLoading, ProfileSubmitAction(activity.viewModel, item, edit.first, edit.second))
        }
    }
}
