package app.presentation.actions

import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel


class ProfileListUpdater(private val viewModel: ProfileViewModel) : Function1<List<ProfileViewModel.SelectableSong>, Unit> {
    override fun invoke(items: List<ProfileViewModel.SelectableSong>) {
        // Uses postValue, so this may run off the main thread. The given list replaces songItems.
        viewModel.selectables.postValue(items)
    }
}
