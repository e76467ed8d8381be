/*
 * Adds one chosen song from the user search screen through addSongMapper on an io thread,
 * reporting progress and errors through the view model's isLoading and errorEvent.
 */
package app.presentation.actions

import app.player.view.ProgressObserver
import com.welvovo.rallelor.poko.SongMediaFile
import com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel
import io.reactivex.schedulers.Schedulers

class SongPickAction(
    val viewModel: UserSearchViewModel,
    val file: SongMediaFile
) : () -> Unit {

    override fun invoke() {
        // Queues the given song as a pick; on completion SongPickedAction posts an empty value
        // to songPicked.
        viewModel.addSongMapper.apply(file)
            .subscribeOn(Schedulers.io())
            .toObservable<Any>()
            .subscribe(ProgressObserver(viewModel.isLoading, viewModel.errorEvent, onComplete = SongPickedAction(this)))
    }

}
