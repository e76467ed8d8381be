/*
 * Ignores the stream value and always returns the stored node cast to FolderNode, so any other
 * node type throws ClassCastException.
 */
package app.presentation.actions

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel.PickerNode
import io.reactivex.functions.Function

class FileDirFirstItemMapper(val item: PickerNode) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return item as PickerNode.FolderNode
    }

}
