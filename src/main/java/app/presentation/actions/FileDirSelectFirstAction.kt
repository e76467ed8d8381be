/*
 * Given the chain built by FolderItemMapper, it posts the first node (the one with no parent) as
 * the selected node and opens the last, deepest node; an empty list changes nothing.
 */
package app.presentation.actions

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel.PickerNode

class FileDirSelectFirstAction(val parent: FolderLoadAction) : (List<Any?>) -> Unit {

    override fun invoke(nodes: List<Any?>) {
        if (nodes.isEmpty()) return
        parent.viewModel.selectedNode.postValue(nodes.first() as PickerNode.FolderNode)
        parent.viewModel.selectFolder(nodes.last() as PickerNode.FolderNode)
    }

}
