/*
 * Maps a list of folder files to unchecked FolderNodes in the same order, and an empty list gives
 * an empty list.
 */
package app.presentation.actions

import app.model.CheckState
import com.welvovo.rallelor.poko.FolderMediaFile
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel
import io.reactivex.functions.Function

class FolderItemMapper : Function<Any, List<Any?>> {

    override fun apply(t: Any): List<Any?> {
        // Holds the node built last: for [a, b, c], a's node gets null as its parent, b's node
        // gets a's node and c's node gets b's node.
        var parent: FileDirPickerViewModel.PickerNode.FolderNode? = null
        // Each folder becomes the child of the folder before it
        return (t as List<FolderMediaFile>).map { file ->
            parent = FileDirPickerViewModel.PickerNode.FolderNode(parent, file, CheckState.UNCHECKED)
            parent
        }
    }
}
