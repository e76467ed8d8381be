/*
 * Posts the updated list as the owner's root nodes; the cast does not check element types, so a
 * non-PickerNode element fails only where it is read.
 */
package app.presentation.actions

import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel.BreadcrumbRefresher
import com.welvovo.rallelor.presentation.viewmodels.FileDirPickerViewModel.PickerNode

class FileDirListUpdateAction(
    val parent: BreadcrumbRefresher
) : (List<Any>) -> Unit {

    override fun invoke(updated: List<Any>) {
        @Suppress("UNCHECKED_CAST")
        parent.owner.rootNodes.postValue(updated as MutableList<PickerNode>)
    }

}
