/*
 * Maps media files to picker nodes under parentGroup, and the result keeps the input order.
 */
package app.presentation.actions

import app.model.CheckState
import com.welvovo.rallelor.poko.MediaFile
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel.BreadcrumbRefresher
import io.reactivex.functions.Function

/**
 * A reused node is returned as the same object, so its check state stays; for files [x, y] where
 * only x already has a child node, x's node comes back unchanged and y gets a new UNCHECKED node.
 */
class MediaFileItemMapper(val parent: BreadcrumbRefresher) : Function<Any, List<Any>> {

    override fun apply(t: Any): List<Any> {
        val list = t as List<MediaFile>
        // Reuses the existing child node for a file, creating an unchecked one otherwise
        return list.map { file ->
            parent.parentGroup.children.find { node -> node.getFile() == file }
                    ?: FileDirPickerViewModel.createNode(parent.owner, file, parent.parentGroup, CheckState.UNCHECKED)
        }
    }
}
