/*
 * After a delete, posts the remaining entries and, if any are left, offers the first one to
 * LoadSelectionAction through ViewUtils.runIfNotSet with isLoading.
 */
package app.presentation.actions

import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel

class ProfileRemoveItemAction(
    val parent: ProfileDeleteAction
) : () -> Unit {

    override fun invoke() {
        // Removes every entry equal to the request; if items holds null, null is posted and
        // nothing else happens.
        val values = parent.viewModel.items.value?.filter { it != parent.request }?.toMutableList()
        parent.viewModel.items.postValue(values)
        values?.firstOrNull()?.also {
            ViewUtils.runIfNotSet(parent.viewModel.isLoading, ProfileViewModel.LoadSelectionAction(parent.viewModel, it))
        }
    }

}
