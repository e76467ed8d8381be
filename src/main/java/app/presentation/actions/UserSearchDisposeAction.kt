package app.presentation.actions

import app.util.postEmptyValue

class UserSearchDisposeAction(
    val parent: SongSearchAction
) : () -> Unit {

    override fun invoke() {
        parent.viewModel.apply {
            // Posts an empty value to songsSink after the song search completes.
            postEmptyValue(songsSink)
        }
    }

}
