/*
 * Fills the profile screen once its user name and playlists arrive. It sets the name field, builds
 * the row list with a leading placeholder, and starts LoadSelectionAction for a default row.
 */
package app.presentation.actions

import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel.LoadSelectionAction
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel.ProfileItem

class ProfileLoadedHandler(private val viewModel: ProfileViewModel) : Function1<Pair<String, List<ProfileItem.PlaylistItem>>, Unit> {
    override fun invoke(listPair: Pair<String, List<ProfileItem.PlaylistItem>>) {
        val items: List<ProfileItem.PlaylistItem> = listPair.second
        val userName = listPair.first
        // setValue needs the main thread; ProfileLoadNamesAction delivers here on it.
        viewModel.nameText.setValue(userName)
        val placeholder = ProfileItem.PlaceholderItem()
        // The placeholder always comes first, so items index 0 is never a playlist.
        viewModel.items.setValue(listOf<ProfileItem>(placeholder) + items)
        // The first playlist is preselected. With no playlists, e.g. an empty list, the
        // placeholder is selected.
        val selection: ProfileItem = if (items.isEmpty()) placeholder else items[0]
        // Like the other profile actions, loading the selection goes through runIfNotSet with the
        // shared isLoading flag.
        ViewUtils.runIfNotSet(viewModel.isLoading, LoadSelectionAction(viewModel, selection))
    }
}
