/*
 * Completion callback of FileDirSaveAction that tells the picker screen the save has finished.
 */
package app.presentation.actions

import app.ui.ViewUtils

class FileDirSavedAction(val source: FileDirSaveAction) : () -> Unit {

    override fun invoke() {
        // Posts an empty value to savedEvent once the songs are saved.
        ViewUtils.postEmptyValue(source.viewModel.savedEvent)
    }

}
