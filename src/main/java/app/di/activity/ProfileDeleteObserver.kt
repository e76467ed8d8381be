/*
 * Handles a Boolean event from the profile screen by running a song add or remove request. When
 * the event is true, no request is loading and an item is selected, the songs are split into
 * checked and unchecked groups. The checked song ids go to removeSongs or addSongs on the io
 * scheduler. ProgressObserver reports to isLoading and errorEvent, and ProfileListUpdateAction is
 * given the unchecked items on completion.
 */
package app.di.activity

import app.model.CheckState
import app.presentation.actions.ProfileListUpdateAction
import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.activities.ProfileActivity
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel.ProfileItem
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel.ProfileItemViewModel
import io.reactivex.Completable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProfileDeleteObserver(private val activity: ProfileActivity) : Consumer<Any> {
    override fun accept(o: Any) {
        // A non-Boolean value makes this cast throw ClassCastException; false is ignored.
        val event = o as Boolean
        if (!event) {
            return
        }
        val viewModel = activity.viewModel
        // Only an explicit true blocks the request; a null, never-set value lets it proceed.
        if (viewModel.isLoading.value == true) {
            return  // Already has a task
        }
        val selectedItem = viewModel.currentItem()
        if (selectedItem == null) {
            return  // Ignore action without selection
        }
        // Split into two lists
        val items = viewModel.selectables.value ?: emptyList()
        val unselected = ArrayList<ProfileItemViewModel>()
        val selected = ArrayList<ProfileItemViewModel>()
        for (item in items) {
            if (item.checkState.get() === CheckState.CHECKED) {
                selected.add(item)
            } else {
                unselected.add(item)
            }
        }
        // Add items to playlist
        if (!selected.isEmpty()) {
            val ids = selected.map { it.song.id }
            // The when covers both ProfileItem kinds. A placeholder selection removes the checked
            // songs, and a playlist selection adds them to that playlist. For example, checked ids
            // [3, 7] with playlist id 12 call addSongs with Pair(12, [3, 7]).
            val complete: Completable = when (selectedItem) {
                is ProfileItem.PlaceholderItem -> viewModel.removeSongs.apply(ids)
                is ProfileItem.PlaylistItem -> viewModel.addSongs.apply(Pair(selectedItem.playlist.id, ids))
            }
            // No observeOn is applied, so this chain does not move the observer to the main
            // thread.
            complete.subscribeOn(Schedulers.io())
                    .toObservable<Any>()
                    .subscribe(ProgressObserver<Any>(viewModel.isLoading, viewModel.errorEvent, onComplete = ProfileListUpdateAction(viewModel, unselected)))
        }
    }
}
