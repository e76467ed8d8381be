package app.presentation.actions

import app.util.postEmptyValue

class ConfigureEventDisposeAction(
    val parent: ConfigureEventSubmitAction
) : () -> Unit {

    /**
     * Posts an empty value to errorMessages once the submit completes.
     */
    override fun invoke() {
        parent.viewModel.apply {
            postEmptyValue(errorMessages)
        }
    }

}
