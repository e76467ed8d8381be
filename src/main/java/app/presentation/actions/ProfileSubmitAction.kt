/*
 * Saves a playlist's new name and enabled flag by id on the io scheduler and observes on the main
 * thread; ProfileStateUpdateAction is passed as onComplete and copies those values onto the entry.
 */
package app.presentation.actions

import app.playlist.model.PlaylistUpdateParameters
import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * name and enabled are vals fixed at construction, so ProfileStateUpdateAction writes the values
 * that were sent, not any later edits.
 */
class ProfileSubmitAction(
    val viewModel: ProfileViewModel,
    val request: ProfileViewModel.ProfileItem.PlaylistItem,
    val name: String,
    val enabled: Boolean
) : () -> Unit {

    override fun invoke() {
        viewModel.updatePlaylist.apply(PlaylistUpdateParameters(request.playlist.id, name, enabled))
            .subscribeOn(Schedulers.io())
            .toObservable<Any>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ProgressObserver(
                    viewModel.isLoading,
                    viewModel.errorEvent,
                    onComplete = ProfileStateUpdateAction(this)
                )
            )
    }

}
