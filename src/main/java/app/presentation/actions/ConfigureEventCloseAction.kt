/*
 * Holds the submit action only to reach its view model when this completion callback runs.
 */
package app.presentation.actions

import app.ui.ViewUtils

class ConfigureEventCloseAction(
    val parent: ConfigureEventSubmitAction
) : () -> Unit {

    /**
     * Posts the close event once the submit completes.
     */
    override fun invoke() {
        parent.viewModel.apply {
            ViewUtils.postEmptyValue(closeEvent)
        }
    }

}
