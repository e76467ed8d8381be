/*
 * Posts the name held by the parent action into the view model's nameText.
 */
package app.presentation.actions

class ProfileNameSetAction(val parent: ProfileCredentialsAction) : () -> Unit {

    override fun invoke() {
        parent.viewModel.nameText.postValue(parent.name)
    }

}
