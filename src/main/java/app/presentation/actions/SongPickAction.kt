package app.presentation.actions

import app.player.view.ProgressObserver
import com.welvovo.rallelor.poko.SongMediaFile
import com.welvovo.rallelor.presentation.viewmodels.UserSearchViewModel
import io.reactivex.schedulers.Schedulers

class SongSearchAction(
    val viewModel: UserSearchViewModel,
    val file: SongMediaFile
) : () -> Unit {

    override fun invoke() {
        // Searches with the given file; on completion UserSearchDisposeAction posts an empty value
        // to songsSink.
        viewModel.addSongMapper.apply(file)
            .subscribeOn(Schedulers.io())
            .toObservable<Any>()
            .subscribe(ProgressObserver(viewModel.isLoading, viewModel.errorEvent, onComplete = UserSearchDisposeAction(this)))
    }

}
