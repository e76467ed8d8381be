package app.presentation.actions

import app.ui.ViewUtils

class FileDirDisposeAction(val source: FileDirLoadAction) : () -> Unit {

    override fun invoke() {
        // Posts an empty value to emptyState once the folder load completes.
        ViewUtils.postEmptyValue(source.viewModel.emptyState)
    }

}
