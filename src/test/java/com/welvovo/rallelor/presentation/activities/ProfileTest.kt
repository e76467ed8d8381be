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
import app.rallelor.databinding.ProfileBindingImpl
import app.rallelor.databinding.ProfileHeaderBinding
import app.rallelor.databinding.ProfileItemBinding
import app.rallelor.databinding.ProfileSongItemBinding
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
    private val partyId = seedPlaylist(app, "party", songs.take(2)).also { storeAdmin(app) }
    private val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
    private val binding = DataBindingUtil.findBinding<ProfileBindingImpl>(profile.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    private val viewModel = profile.viewModel

    private fun names() = viewModel.items.value!!.map { (it as? ProfileItem.PlaylistItem)?.title?.get() ?: "library" }

    private fun shownSongs(count: Int) = awaitValue { viewModel.selectables.value?.takeIf { it.size == count } }.map { it.song.name }

    private fun <T : ViewDataBinding> cells(list: RecyclerView): List<T> = awaitValue {
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        (0 until list.childCount).map { DataBindingUtil.getBinding<T>(list.getChildAt(it))!! }.takeIf { it.isNotEmpty() }
    }

    private fun select(name: String) {
        val cell = cells<ViewDataBinding>(binding.itemsList).filterIsInstance<ProfileItemBinding>().first { it.item!!.title.get() == name }
        cell.mboundView5.performClick()
    }

    private fun dialog(): Dialog = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    @Test
    fun theLibraryComesFirstAndASelectionShowsItsSongs() {
        awaitValue { viewModel.items.value?.takeIf { it.size == 2 } }
        assertEquals(listOf("library", "party"), names())
        assertEquals(listOf("a", "b"), shownSongs(2))
        cells<ViewDataBinding>(binding.itemsList).filterIsInstance<ProfileHeaderBinding>().single().titleText.performClick()
        assertEquals(listOf("a", "b", "c"), shownSongs(3).sorted())
    }

    private fun idle() = awaitValue { viewModel.isLoading.value?.takeIf { !it } }

    private fun create(name: String) {
        idle()
        binding.statsButton!!.performClick()
        dialog().run {
            assertFalse(findViewById<View>(R.id.save_button).isEnabled)
            findViewById<EditText>(R.id.edit_text).setText(" $name ")
            findViewById<View>(R.id.save_button).performClick()
        }
        awaitValue { names().takeIf { name in it } }
    }

    @Test
    fun aNameIsNeededAndAFourthPlaylistNeedsPro() {
        create("chill")
        create("late")
        idle()
        binding.statsButton!!.performClick()
        val next = awaitValue { shadowOf(profile).nextStartedActivity }
        assertEquals(SuscriptionActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun aPlaylistIsRenamedOrOpenedForTheAdminScreen() {
        shownSongs(2)
        binding.mboundView6!!.performClick()
        dialog().run {
            findViewById<EditText>(R.id.edit_text).setText("dance")
            findViewById<View>(R.id.user).performClick()
            findViewById<View>(R.id.save_button).performClick()
        }
        val party = viewModel.items.value!![1] as ProfileItem.PlaylistItem
        awaitValue { party.title.get()?.takeIf { it == "dance" } }
        assertFalse(party.forUsers.get())
        binding.mboundView6!!.performClick()
        dialog().findViewById<View>(R.id.delete_button).performClick()
        awaitValue { profile.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(profile).resultCode)
        assertEquals(partyId, shadowOf(profile).resultIntent.getLongExtra("result", -1))
    }

    @Test
    fun aPlaylistIsDeletedOnlyWhenConfirmed() {
        shownSongs(2)
        val cell = cells<ViewDataBinding>(binding.itemsList).filterIsInstance<ProfileItemBinding>().single()
        cell.mboundView1.performClick()
        dialog().findViewById<View>(R.id.cancel).performClick()
        cell.mboundView1.performClick()
        dialog().findViewById<View>(R.id.ok).performClick()
        awaitValue { viewModel.items.value?.takeIf { it.size == 1 } }
    }

    private fun checkSongs(count: Int) {
        val cells = cells<ProfileSongItemBinding>(binding.rosterList)
        cells[0].rootLayout.performLongClick()
        awaitValue { viewModel.editMode.value?.takeIf { it } }
        cells.drop(1).take(count - 1).forEach { it.rootLayout.performClick() }
        awaitValue { viewModel.checkedCount.value?.takeIf { it == count } }
        binding.mboundView13!!.performClick()
    }

    @Test
    fun checkedSongsLeaveThePlaylistOrTheLibraryOnlyWhenConfirmed() {
        shownSongs(2)
        checkSongs(1)
        dialog().run {
            assertEquals(View.GONE, findViewById<View>(R.id.hint).visibility)
            findViewById<View>(R.id.delete_button).performClick()
        }
        assertEquals(listOf("b"), shownSongs(1))
        cells<ViewDataBinding>(binding.itemsList).filterIsInstance<ProfileHeaderBinding>().single().titleText.performClick()
        shownSongs(3)
        checkSongs(2)
        dialog().run {
            assertEquals(View.VISIBLE, findViewById<View>(R.id.hint).visibility)
            assertTrue(findViewById<TextView>(R.id.title).text.contains("2"))
            findViewById<View>(R.id.cancel).performClick()
        }
        shownSongs(3)
    }

    @Test
    fun addingSongsOpensThePickerForTheSelectedPlaylist() {
        shownSongs(2)
        binding.actionButton.performClick()
        val picker = awaitValue { shadowOf(profile).nextStartedActivityForResult }
        assertEquals(FileDirPickerActivity::class.java.name, picker.intent.component!!.className)
        assertEquals(1, picker.requestCode)
        assertEquals(partyId, picker.intent.getLongExtra("playlist_id", -1))
        seedPlaylistSongs(partyId, songs)
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("result", partyId))
        shownSongs(3)
    }

    private fun seedPlaylistSongs(id: Long, songs: List<com.welvovo.rallelor.poko.SongMediaFile>) =
        onLibrary(app) { it.replaceSongs(id, songs).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait() }
}
