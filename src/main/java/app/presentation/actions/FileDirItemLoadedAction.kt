/*
 * Callback that sets the loading flag of the folder node it was built with back to false.
 */
package app.presentation.actions

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel.PickerNode

class FileDirItemLoadedAction(
    val item: PickerNode.FolderNode
) : () -> Unit {

    override fun invoke() {
        item.apply {
            // postValue lets this run from any thread.
            loading.set(false)
        }
    }

}
