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
}
