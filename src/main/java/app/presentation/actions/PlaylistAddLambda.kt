/*
 * Callback for a chosen Playlist: appends it as a PlaylistItem to the owner view model's items,
 * then hands isLoading and a LoadSelectionAction to ViewUtils.runIfNotSet.
 */
package app.presentation.actions

import app.model.Playlist
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel

class PlaylistAddLambda(private val owner: ProfileCreateAction) : (Playlist) -> Unit {
    override fun invoke(item: Playlist) {
        val addedItem = ProfileViewModel.ProfileItem.PlaylistItem(item)
        // A null list counts as empty.
        owner.viewModel.items.postValue(owner.viewModel.items.value.orEmpty() + addedItem)
        ViewUtils.runIfNotSet(owner.viewModel.isLoading, ProfileViewModel.LoadSelectionAction(owner.viewModel, addedItem))
    }
}
