/*
 * Publishes a new list to the profile view model's selectables through postValue, so it may be
 * invoked from any thread.
 */
package app.presentation.actions

import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel.ProfileItemViewModel

class ProfileListUpdater(private val viewModel: ProfileViewModel) : Function1<List<ProfileItemViewModel>, Unit> {
    override fun invoke(items: List<ProfileItemViewModel>) {
        viewModel.selectables.postValue(items)
    }
}
