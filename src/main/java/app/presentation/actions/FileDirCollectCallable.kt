/*
 * Supplies the first step of FileDirSaveAction: gathering songs from the chosen folder node
 * through the view model's collectSongs.
 */
package app.presentation.actions

import java.util.concurrent.Callable

class FileDirCollectCallable(val action: FileDirSaveAction) : Callable<Any> {

    /**
     * Runs on the io scheduler, and its result is passed to FileDirSaveMapper.
     */
    override fun call(): Any {
        return action.viewModel.collectSongs(action.item)
    }

}
