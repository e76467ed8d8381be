/*
 * Robolectric tests that drive ProfileActivity through its views, then check the view model's
 * LiveData and any activity it starts or finishes. JUnit makes a new instance for each test, and
 * the fields run in declaration order. Songs a, b and c go into the library, a playlist "party"
 * gets a and b, and the admin is stored. Only then is the activity built, so its first load
 * already sees that data. The helpers pass awaitValue blocks that give null until the wanted state
 * holds, and create and checkSongs chain taps and dialogs in the order the screen needs.
 */
package com.welvovo.rallelor.presentation.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.rallelor.databinding.ActivityProfileBindingImpl
import app.rallelor.databinding.ActivityProfilePlaylistsCellLibraryBindingImpl
import app.rallelor.databinding.ActivityProfilePlaylistsCellBindingImpl
import app.rallelor.databinding.ActivityProfileSongsCellBindingImpl
import app.rallelor.player.R
import com.welvovo.rallelor.presentation.viewmodels.ProfileViewModel.ProfileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Playlists and songs on the profile screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    private val songs = seedLibrary(app, "a", "b", "c")
    /**
     * partyId is the id that seedPlaylist returns. The also block stores the admin after party
     * exists and before the activity is built on the next line; the rename test compares the
     * activity's result extra with this id.
     */
    private val partyId = seedPlaylist(app, "party", songs.take(2)).also { storeAdmin(app) }
    private val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
    /**
     * The binding is on the first child of the content frame, which is the layout root. The !!
     * fails every test at setup if that view carries no ActivityProfileBindingImpl.
     */
    private val binding = DataBindingUtil.findBinding<ActivityProfileBindingImpl>(profile.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    private val viewModel = profile.viewModel

    /**
     * Any item that is not a PlaylistItem, or whose title is null, reads as "library", so the
     * starting list gives ["library", "party"]. The !! needs items to be loaded, so callers first
     * wait on items or idle.
     */
    private fun names() = viewModel.items.value!!.map { (it as? ProfileItem.PlaylistItem)?.title?.get() ?: "library" }

    /**
     * The block gives null until selectables has exactly count entries. So shownSongs(3) keeps
     * waiting while the old two-song list is posted, and shownSongs(0) needs an empty list, not a
     * missing one.
     */
    private fun shownSongs(count: Int) = awaitValue { viewModel.selectables.value?.takeIf { it.size == count } }.map { it.song.name }

    /**
     * An empty row list counts as not ready, so the result holds at least one row.
     */
    private fun <T : ViewDataBinding> cells(list: RecyclerView): List<T> = awaitValue { rows<T>(list).takeIf { it.isNotEmpty() } }

    private fun select(name: String) {
        // Only ordinary playlist cells are searched, because the library cell has its own binding
        // class. first throws NoSuchElementException when no title matches, which fails the test.
        val cell = cells<ViewDataBinding>(binding.playlistsList).filterIsInstance<ActivityProfilePlaylistsCellBindingImpl>().first { it.item!!.title.get() == name }
        tap(cell.mboundView5)
    }

    /**
     * Only a dialog that is still showing counts, so after one is dismissed the next call returns
     * the newer one.
     */
    private fun dialog(): Dialog = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    @Test
    fun theLibraryComesFirstAndASelectionShowsItsSongs() {
        awaitValue { viewModel.items.value?.takeIf { it.size == 2 } }
        assertEquals(listOf("library", "party"), names())
        // Before any tap the screen shows party's two songs, not the library's three, so party is
        // selected at start.
        assertEquals(listOf("a", "b"), shownSongs(2))
        tap(cells<ViewDataBinding>(binding.playlistsList).filterIsInstance<ActivityProfilePlaylistsCellLibraryBindingImpl>().single().titleText)
        // The list is sorted because only the library's content is checked, not its order.
        assertEquals(listOf("a", "b", "c"), shownSongs(3).sorted())
    }

    /**
     * A null isLoading counts as still loading.
     */
    private fun idle() = awaitValue { viewModel.isLoading.value?.takeIf { !it } }

    private fun create(name: String) {
        idle()
        tap(binding.statsButton!!)
        dialog().run {
            // Save starts disabled because the text field is empty.
            assertFalse(findViewById<View>(R.id.save_button).isEnabled)
            // The name is padded with spaces, while the wait below looks for the bare name, so the
            // saved title must be trimmed.
            findViewById<EditText>(R.id.edit_text).setText(" $name ")
            tap(findViewById<View>(R.id.save_button))
        }
        awaitValue { names().takeIf { name in it } }
    }

    @Test
    fun aNameIsNeededAndAFourthPlaylistNeedsPro() {
        create("chill")
        create("late")
        idle()
        tap(binding.statsButton!!)
        // Party, chill and late already exist, so this third tap on statsButton asks for a fourth
        // playlist. This test puts no pro purchase in BillingClient.Store, so SuscriptionActivity
        // starts instead of the naming dialog.
        val next = awaitValue { shadowOf(profile).nextStartedActivity }
        assertEquals(SuscriptionActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aPlaylistIsRenamedOrOpenedForTheAdminScreen() {
        // Waiting for party's songs makes sure the screen has loaded, with party selected, before
        // its edit button is used.
        shownSongs(2)
        tap(binding.mboundView6!!)
        dialog().run {
            findViewById<EditText>(R.id.edit_text).setText("dance")
            // The tap on user flips the playlist's forUsers flag, which the assertion below
            // expects to be false afterwards.
            tap(findViewById<View>(R.id.user))
            tap(findViewById<View>(R.id.save_button))
        }
        // Index 1 is party, because the library item comes first, as the first test checks.
        val party = viewModel.items.value!![1] as ProfileItem.PlaylistItem
        awaitValue { party.title.get()?.takeIf { it == "dance" } }
        assertFalse(party.forUsers.get())
        tap(binding.mboundView6!!)
        // In this dialog delete_button does not remove party. The screen finishes with RESULT_OK
        // and party's id under result, which is the opened case; the default of -1 makes a missing
        // extra fail.
        tap(dialog().findViewById<View>(R.id.delete_button))
        awaitValue { profile.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(profile).resultCode)
        assertEquals(partyId, shadowOf(profile).resultIntent.getLongExtra("result", -1))
    }

    @Test
    fun aPlaylistIsDeletedOnlyWhenConfirmed() {
        shownSongs(2)
        // single holds because party is the only ordinary playlist.
        val cell = cells<ViewDataBinding>(binding.playlistsList).filterIsInstance<ActivityProfilePlaylistsCellBindingImpl>().single()
        tap(cell.mboundView1)
        // After cancel the same cell is tapped again, and dialog() skips the dismissed
        // confirmation to return the new one.
        tap(dialog().findViewById<View>(R.id.cancel))
        tap(cell.mboundView1)
        tap(dialog().findViewById<View>(R.id.ok))
        // One item left means only the library remains.
        awaitValue { viewModel.items.value?.takeIf { it.size == 1 } }
    }

    /**
     * count must be at least 1 and at most the rows shown. The long press enters edit mode and
     * checks the first row, so only count - 1 more taps are made before checkedCount must reach
     * count. For count 1 no other row is tapped. mboundView13 then opens the confirmation.
     */
    private fun checkSongs(count: Int) {
        val cells = cells<ActivityProfileSongsCellBindingImpl>(binding.songsList)
        longPress(cells[0].rootLayout)
        awaitValue { viewModel.editMode.value?.takeIf { it } }
        cells.drop(1).take(count - 1).forEach { tap(it.rootLayout) }
        awaitValue { viewModel.checkedCount.value?.takeIf { it == count } }
        tap(binding.mboundView13!!)
    }

    @Test
    fun checkedSongsLeaveThePlaylistOrTheLibraryOnlyWhenConfirmed() {
        shownSongs(2)
        checkSongs(1)
        dialog().run {
            // For a playlist the hint stays hidden; for the library, below, it shows, and the
            // title carries the checked count 2.
            assertEquals(View.GONE, findViewById<View>(R.id.hint).visibility)
            tap(findViewById<View>(R.id.delete_button))
        }
        // The first row was a, so only b is left in party.
        assertEquals(listOf("b"), shownSongs(1))
        tap(cells<ViewDataBinding>(binding.playlistsList).filterIsInstance<ActivityProfilePlaylistsCellLibraryBindingImpl>().single().titleText)
        shownSongs(3)
        checkSongs(2)
        dialog().run {
            assertEquals(View.VISIBLE, findViewById<View>(R.id.hint).visibility)
            assertTrue(findViewById<TextView>(R.id.title).text.contains("2"))
            tap(findViewById<View>(R.id.cancel))
        }
        // Cancel keeps all three library songs.
        shownSongs(3)
    }

    @Test
    fun addingSongsOpensThePickerForTheSelectedPlaylistEvenAnEmptyOne() {
        // The new playlist starts empty, which shownSongs(0) checks once it is selected.
        create("new")
        select("new")
        shownSongs(0)
        tap(binding.actionButton)
        // Robolectric only records the picker and does not run it, so the test writes the songs
        // itself and then hands back the result.
        val picker = awaitValue { shadowOf(profile).nextStartedActivityForResult }
        assertEquals(FileDirPickerActivity::class.java.name, picker.intent.component!!.className)
        // Request code 1 and the playlist_id extra are what the screen must pass; the default of
        // -1 makes a missing extra fail.
        assertEquals(1, picker.requestCode)
        val newId = viewModel.items.value!!.filterIsInstance<ProfileItem.PlaylistItem>().single { it.title.get() == "new" }.playlist.id
        assertEquals(newId, picker.intent.getLongExtra("playlist_id", -1))
        seedPlaylistSongs(newId, songs)
        // The screen gets RESULT_OK with the playlist id under result, reloads, and must show all
        // three songs.
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("result", newId))
        shownSongs(3)
    }

    /**
     * replaceSongs runs on the io scheduler while blockingAwait holds the test thread until it
     * completes and rethrows any error. So the songs are stored before the result is delivered.
     */
    private fun seedPlaylistSongs(id: Long, songs: List<com.welvovo.rallelor.poko.SongMediaFile>) =
        onLibrary(app) { it.replaceSongs(id, songs).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait() }
}
