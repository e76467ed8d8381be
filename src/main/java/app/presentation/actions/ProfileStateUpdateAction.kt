package app.presentation.actions

class ProfileStateUpdateAction(val parent: ProfileSubmitAction) : () -> Unit {

    override fun invoke() {
        // Writes back the submitted name and enabled flag after the update completes.
        parent.request.name.postValue(parent.name)
        parent.request.enabled.postValue(parent.enabled)
    }

}
