/*
 * Loads the profile name and the playlists together. Playlists are mapped to PlaylistItem entries,
 * paired with the name, and delivered on the main thread to ProfileLoadedHandler. ProgressObserver
 * reports loading and errors to the view model.
 */
package app.presentation.actions

import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel.ProfileItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class ProfileLoadNamesAction(private val viewModel: ProfileViewModel) : Function0<Unit> {
    override fun invoke() {
        val nameSource: Observable<String> = viewModel.loadProfileName.apply(Unit)
        val listSource: Observable<List<ProfileItem.PlaylistItem>> = viewModel.loadPlaylists.apply(Unit).map(PlaylistItemMapper.INSTANCE)
        // combineLatest emits nothing until both sources have emitted once, then emits a fresh
        // Pair whenever either source emits again.
        Observable.combineLatest(nameSource, listSource, BiFunction { t: String, u: List<ProfileItem.PlaylistItem> -> Pair(t, u) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProgressObserver(viewModel.isLoading, viewModel.errorEvent, true, onNext = ProfileLoadedHandler(viewModel)))
    }
}
