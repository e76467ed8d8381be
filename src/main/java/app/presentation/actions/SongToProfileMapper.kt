package app.presentation.actions

import com.welvovo.rallelor.poko.SongMediaFile
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel
import io.reactivex.functions.Function

class SongToProfileMapper : Function<List<SongMediaFile>, List<ProfileViewModel.SelectableSong>> {
    /**
     * Wraps each song in its own ProfileViewModel.SelectableSong in the same order; empty input gives an
     * empty list.
     */
    override fun apply(song: List<SongMediaFile>): List<ProfileViewModel.SelectableSong> {
        val mapped: MutableList<ProfileViewModel.SelectableSong> = ArrayList(song.size)
        for (songMediaFile in song) {
            mapped.add(ProfileViewModel.SelectableSong(songMediaFile))
        }
        return mapped
    }

    companion object {
        /**
         * One shared instance is enough because the mapper keeps no state.
         */
        val INSTANCE = SongToProfileMapper()
    }
}
