/*
 * A Robolectric test of the guest path from end to end. It seeds the library and playlists, starts
 * the player on the library, builds MainActivity, then builds UserSearchActivity. The song chosen
 * in the search must appear as the first, user-selected item in the main screen's view model. The
 * search only finds songs in playlists open to users, so "rock two", seeded with forUsers false,
 * is left out.
 */
package com.welvovo.rallelor.presentation.activities

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.di.DaggerApplicationComponent
import app.presentation.actions.SongLoadingViewModel
import app.rallelor.databinding.ActivityUserSearchBindingImpl
import app.rallelor.databinding.ActivityUserSearchCellBindingImpl
import com.welvovo.rallelor.AndroidApplication
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A guest searches the library and picks the next song from the main screen. */
@RunWith(RobolectricTestRunner::class)
class UserSearchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aGuestFindsASongAndPutsItNext() {
        storeAdmin(app)
        val songs = seedLibrary(app, "rock one", "rock two", "jazz")
        seedPlaylist(app, "guests", songs.take(1))
        seedPlaylist(app, "admin", songs.drop(1), forUsers = false)
        val player = ((app as AndroidApplication).generatedComponent() as DaggerApplicationComponent).getPlayer()
        player.playLibrary().subscribeOn(Schedulers.io()).blockingAwait()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val search = Robolectric.buildActivity(UserSearchActivity::class.java).setup().get()
        val binding = DataBindingUtil.findBinding<ActivityUserSearchBindingImpl>(search.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.searchEditText.setText("rock")
        // Results are taken once they are non-empty; the next line checks that they hold only rock
        // one.
        val results = awaitValue { search.viewModel.results.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("rock one"), results.map { it.song.name })
        assertFalse(binding.searchButton.isEnabled)
        // After addButton, exactly one row for the single result must appear in the list.
        tap(binding.addButton)
        val cell = awaitValue { rows<ActivityUserSearchCellBindingImpl>(binding.resultsList).singleOrNull() }
        tap(cell.contentLayout)
        awaitValue { binding.searchButton.isEnabled.takeIf { it } }
        // Tapping the row sets the result's selection flag, and that enables searchButton.
        assertTrue(results.single().selection.get())
        tap(binding.searchButton)
        awaitValue { search.isFinishing.takeIf { it } }
        // The block gives null until main's first item is a SongItem whose song is userSelected.
        val next = awaitValue {
            (main.viewModel.items.value?.firstOrNull() as? SongLoadingViewModel.ListItem.SongItem)?.song?.takeIf { it.userSelected }
        }
        assertEquals("rock one", next.name)
    }
}
