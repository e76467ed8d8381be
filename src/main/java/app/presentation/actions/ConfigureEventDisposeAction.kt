package app.presentation.actions

import app.ui.ViewUtils

class ConfigureEventDisposeAction(
    val parent: ConfigureEventSubmitAction
) : () -> Unit {

    /**
     * Posts an empty value to errorMessages once the submit completes.
     */
    override fun invoke() {
        parent.viewModel.apply {
            ViewUtils.postEmptyValue(errorMessages)
        }
    }

}
