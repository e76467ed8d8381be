package app.presentation.actions

import app.util.postEmptyValue

class FileDirDisposeAction(val source: FileDirLoadAction) : () -> Unit {

    override fun invoke() {
        // Posts an empty value to emptyState once the folder load completes.
        postEmptyValue(source.viewModel.emptyState)
    }

}
