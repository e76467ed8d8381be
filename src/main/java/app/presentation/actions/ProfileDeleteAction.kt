/*
 * Deletes the playlist behind a profile entry, by its id, on the io scheduler and observes the
 * result on the main thread; ProfileRemoveItemAction, passed to ProgressObserver as onComplete,
 * removes the entry from items through this action.
 */
package app.presentation.actions

import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProfileDeleteAction(val viewModel: ProfileViewModel, val request: ProfileViewModel.ProfileItem.PlaylistItem) : () -> Unit {

    override fun invoke() {
        viewModel.deletePlaylist.apply(request.playlist.id)
            .subscribeOn(Schedulers.io())
            .toObservable<Any>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ProgressObserver(
                    viewModel.isLoading,
                    viewModel.errorEvent,
                    notifyOnMain = true,
                    onComplete = ProfileRemoveItemAction(this)
                )
            )
    }
}
