/*
 * Marks the tutorial as completed and posts 1 as the step.
 */
package app.presentation.actions

class TutorialCompleteAction(val parent: TutorialCredentialsAction) : () -> Unit {

    override fun invoke() {
        parent.viewModel.apply {
            completed.postValue(true)
            step.postValue(1)
        }
    }

}
