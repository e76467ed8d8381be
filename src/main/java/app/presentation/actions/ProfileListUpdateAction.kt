package app.presentation.actions

import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel

class ProfileListUpdateAction(
    val viewModel: ProfileViewModel,
    val items: List<ProfileViewModel.ProfileItem>
) : () -> Unit {

    override fun invoke() {
        viewModel.apply {
            // The label is needed, because inside apply a bare items would resolve to the view
            // model's items.
            this.items.value = this@ProfileListUpdateAction.items
        }
    }

}
