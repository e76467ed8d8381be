/*
 * When run, posts an empty value to songPicked on the view model held by its parent
 * SongPickAction.
 */
package app.presentation.actions

import app.ui.ViewUtils

class SongPickedAction(
    val parent: SongPickAction
) : () -> Unit {

    override fun invoke() {
        parent.viewModel.apply {
            // Posts an empty value to songPicked after the pick is queued.
            ViewUtils.postEmptyValue(songPicked)
        }
    }

}
