/*
 * Wraps each SongMediaFile in a ProfileItemViewModel, keeping input order; an empty input gives an
 * empty list. INSTANCE lets callers share one mapper.
 */
package app.presentation.actions

import com.welvovo.rallelor.poko.SongMediaFile
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel.ProfileItemViewModel
import io.reactivex.functions.Function

class SongToProfileMapper : Function<List<SongMediaFile>, List<ProfileItemViewModel>> {
    override fun apply(song: List<SongMediaFile>): List<ProfileItemViewModel> {
        // Presized to the input, since exactly one item is added per song.
        val mapped: MutableList<ProfileItemViewModel> = ArrayList(song.size)
        for (songMediaFile in song) {
            mapped.add(ProfileItemViewModel(songMediaFile))
        }
        return mapped
    }

    companion object {
        val INSTANCE = SongToProfileMapper()
    }
}
