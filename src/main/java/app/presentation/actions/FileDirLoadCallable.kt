package app.presentation.actions

import java.util.concurrent.Callable

class FileDirLoadCallable(val action: FileDirLoadAction) : Callable<Any> {

    /**
     * Runs on the io scheduler, and its result is passed to FileDirLoadMapper.
     */
    override fun call(): Any {
        return action.viewModel.collectSongs(action.item)
    }

}
