package app.presentation.actions

import app.ui.ViewUtils

class ConfigureEventDisposeAction(
    val parent: ConfigureEventSubmitAction
) : () -> Unit {

    /**
     * Posts the close event once the submit completes.
     */
    override fun invoke() {
        parent.viewModel.apply {
            ViewUtils.postEmptyValue(startDate)
        }
    }

}
