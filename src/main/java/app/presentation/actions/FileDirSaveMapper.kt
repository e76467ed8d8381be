/*
 * Second step of FileDirSaveAction: stores the collected songs wherever the action's playlistId
 * points.
 */
package app.presentation.actions

import com.welvovo.rallelor.poko.MediaFile
import com.welvovo.rallelor.poko.SongMediaFile
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class FileDirSaveMapper(val action: FileDirSaveAction) : Function<Any, CompletableSource> {

    override fun apply(t: Any): CompletableSource {
        // With a playlistId the songs replace that playlist's songs; without one they are added to
        // the library.
        return action.playlistId?.let { id -> action.viewModel.replacePlaylistSongs.apply(Pair(id, t as List<SongMediaFile>)) }
            ?: action.viewModel.addToLibrary.apply(t as List<SongMediaFile>)
    }

}
