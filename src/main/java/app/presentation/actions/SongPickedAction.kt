package app.presentation.actions

import app.ui.ViewUtils

class UserSearchDisposeAction(
    val parent: SongSearchAction
) : () -> Unit {

    override fun invoke() {
        parent.viewModel.apply {
            // Posts an empty value to songsSink after the song search completes.
            ViewUtils.postEmptyValue(songsSink)
        }
    }

}
