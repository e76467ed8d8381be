/*
 * Posts a copy of the folder's children as the root list, so later changes to children do not
 * alter what was posted, then clears the folder's loading flag.
 */
package app.presentation.actions

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel.PickerNode

class FileDirItemResetAction(
    val viewModel: FileDirPickerViewModel,
    val item: PickerNode.FolderNode
) : () -> Unit {

    override fun invoke() {
        viewModel.rootNodes.postValue(ArrayList(item.children))
        item.loading.set(false)
    }

}
