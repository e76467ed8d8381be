package com.welvovo.rallelor.presentation.activities

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.model.PlayerStatus
import app.presentation.actions.SongLoadingViewModel
import app.rallelor.databinding.AdminPlayerBinding
import app.rallelor.databinding.PlayerControlsBinding
import com.welvovo.rallelor.presentation.viewmodels.AdminViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The admin player screen: playing what Profile picks, the player controls and its navigation. */
@RunWith(RobolectricTestRunner::class)
class AdminPlaybackTest {
    private val app = RuntimeEnvironment.getApplication()
    private val admin = Robolectric.buildActivity(AdminActivity::class.java).setup().get()
    private val binding = DataBindingUtil.findBinding<AdminPlayerBinding>(admin.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    private val controls = binding.playerControls as PlayerControlsBinding
    private val viewModel = ViewModelProvider(admin)[AdminViewModel::class.java]

    private fun status(check: (PlayerStatus) -> Boolean) = awaitValue { viewModel.songs.value?.takeIf(check) }

    private fun playTheLibraryFromProfile() {
        seedLibrary(app, "a", "b", "c")
        binding.mboundView4.performClick()
        val profile = awaitValue { shadowOf(admin).nextStartedActivityForResult }
        assertEquals(ProfileActivity::class.java.name, profile.intent.component!!.className)
        assertEquals(2, profile.requestCode)
        // Profile answers with no playlist id: the whole library
        shadowOf(admin).receiveResult(profile.intent, Activity.RESULT_OK, Intent())
        status { it.isPlaying && it.song?.name == "a" }
    }

    @Test
    fun theLibraryPickedInProfilePlaysOnBothScreens() {
        playTheLibraryFromProfile()
        assertEquals("a", controls.mboundView6.text.toString())
        assertEquals("b", binding.mboundView9.text.toString())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = awaitValue { main.viewModel.items.value?.firstOrNull() } as SongLoadingViewModel.ListItem.SongItem
        assertEquals("b", next.song.name)
        assertEquals("a", main.viewModel.songs.value!!.song!!.name)
    }

    @Test
    fun theControlsDoWhatTheyShow() {
        playTheLibraryFromProfile()
        controls.mboundView14.performClick()
        status { !it.isPlaying }
        controls.mboundView14.performClick()
        status { it.isPlaying }
        controls.mboundView13.performClick()
        status { it.song?.name == "b" }
        controls.mboundView1.performClick()
        status { it.shuffle }
        assertTrue(controls.mboundView1.isChecked)
        controls.mboundView2.performClick()
        status { it.repeat }
        assertTrue(controls.mboundView2.isChecked)
        controls.volumeSlider.onProgressListener!!.onProgress(0.5f)
        status { it.volume == 0.5f }
        controls.mboundView12.performClick()
        status { it.volume == 0.6f }
        controls.mboundView10.performClick()
        status { it.volume == 0.5f }
        controls.positionSlider.onProgressListener!!.onProgress(0.75f)
        status { (it.progress ?: 0f) >= 0.75f }
    }

    @Test
    fun settingsAndTheEventOpenFromAdmin() {
        binding.mboundView5.performClick()
        assertEquals(SettingsActivity::class.java.name, awaitValue { shadowOf(admin).nextStartedActivity }.component!!.className)
        binding.mboundView6.performClick()
        assertEquals(ConfigureEventActivity::class.java.name, awaitValue { shadowOf(admin).nextStartedActivity }.component!!.className)
    }
}
