package app.presentation.actions

import com.welvovo.rallelor.poko.MediaFile
import com.welvovo.rallelor.poko.SongMediaFile
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class FileDirLoadMapper(val action: FileDirLoadAction) : Function<Any, CompletableSource> {

    override fun apply(t: Any): CompletableSource {
        // With a folderId the files become that folder's children; without one they become root
        // nodes.
        return action.folderId?.let { id -> action.viewModel.replacePlaylistSongs.apply(Pair(id, t as List<SongMediaFile>)) }
            ?: action.viewModel.addToLibrary.apply(t as List<SongMediaFile>)
    }

}
