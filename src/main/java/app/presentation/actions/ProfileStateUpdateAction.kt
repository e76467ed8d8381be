/*
 * Copies the submitted name and enabled flag into the playlist entry's title and forUsers.
 */
package app.presentation.actions

class ProfileStateUpdateAction(val parent: ProfileSubmitAction) : () -> Unit {

    override fun invoke() {
        parent.request.title.set(parent.name)
        parent.request.forUsers.set(parent.enabled)
    }

}
