/*
 * Saves the songs found under a picked folder. It collects them, stores them through
 * FileDirSaveMapper in a playlist or in the library, and then signals savedEvent, while isLoading
 * and errorEvent track the work.
 */
package app.presentation.actions

import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel.PickerNode
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class FileDirSaveAction(
    val viewModel: FileDirPickerViewModel,
    val item: PickerNode.FolderNode,
    val playlistId: Long?
) : () -> Unit {

    override fun invoke() {
        // fromCallable waits for subscription before reading the folder, so with io() both the
        // read and the mapped work start on an io thread.
        Single.fromCallable(FileDirCollectCallable(this))
            .subscribeOn(Schedulers.io())
            .flatMapCompletable(FileDirSaveMapper(this))
            .toObservable<Any>()
            .subscribe(ProgressObserver(viewModel.isLoading, viewModel.errorEvent, onComplete = FileDirSavedAction(this)))
    }

}
