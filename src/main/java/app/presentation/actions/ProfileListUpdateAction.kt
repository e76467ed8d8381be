package app.presentation.actions

import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel

class ProfileListUpdateAction(
    val viewModel: ProfileViewModel,
    val items: List<ProfileViewModel.ProfileItemViewModel>
) : () -> Unit {

    override fun invoke() {
        viewModel.apply {
            // The songs left after the checked ones were removed replace the song list.
            this.selectables.postValue(this@ProfileListUpdateAction.items)
        }
    }

}
