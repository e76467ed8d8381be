/*
 * Runs playlist creation for the profile screen. It builds PlaylistCreateParameters from the name
 * and flag, runs the create use case off the main thread, and reports progress, errors and results
 * through ProgressObserver.
 */
package app.presentation.actions

import app.playlist.model.PlaylistCreateParameters
import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Creates a playlist from name and forUsers.
 */
class ProfileCreateAction(val viewModel: ProfileViewModel, val name: String, val forUsers: Boolean) : Function0<Unit> {
    override fun invoke() {
        // The work runs on io, and the result is observed on the main thread, where
        // PlaylistCreatedHandler receives each emitted item.
        viewModel.createPlaylist.apply(PlaylistCreateParameters(name, forUsers))
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProgressObserver(viewModel.isLoading, viewModel.errorEvent, true, onNext = PlaylistAddLambda(this)))
    }
}
