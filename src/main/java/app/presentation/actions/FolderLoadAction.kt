/*
 * Loads folders from foldersSource on the io scheduler and maps them to a node chain there, then
 * moves to the main thread and hands the chain to FileDirSelectFirstAction, which reads the view
 * model through this action.
 */
package app.presentation.actions

import app.player.view.ProgressObserver
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FolderLoadAction(val viewModel: FileDirPickerViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.foldersSource.apply(Unit)
            .subscribeOn(Schedulers.io())
            .map(FolderItemMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProgressObserver(viewModel.isLoading, viewModel.errorEvent, notifyOnMain = true, onNext = FileDirSelectFirstAction(this)))
    }

}
