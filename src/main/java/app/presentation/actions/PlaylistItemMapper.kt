/*
 * Turns a list of playlists into profile-screen rows, one PlaylistItem per playlist, for use as an
 * Rx map step.
 */
package app.presentation.actions

import app.model.Playlist
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel.ProfileItem
import io.reactivex.functions.Function

class PlaylistItemMapper : Function<List<Playlist>, List<ProfileItem.PlaylistItem>> {
    /**
     * Wraps each playlist in a PlaylistItem in the same order; empty input gives an empty list.
     */
    override fun apply(playlists: List<Playlist>): List<ProfileItem.PlaylistItem> {
        // The list is presized to the input size, so adding items never grows the backing array.
        val mapped: MutableList<ProfileItem.PlaylistItem> = ArrayList(playlists.size)
        for (playlist in playlists) {
            mapped.add(ProfileItem.PlaylistItem(playlist))
        }
        return mapped
    }

    companion object {
        /**
         * One shared instance is enough because the mapper keeps no state.
         */
        val INSTANCE = PlaylistItemMapper()
    }
}
