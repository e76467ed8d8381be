/*
 * Checks the admin player screen: choosing the whole library in Profile starts playback, the
 * player controls change the player's status, and two buttons open other screens. JUnit makes a
 * new instance for each test, so each test builds its own activity, binding, included controls
 * binding and view model. Every check on playback waits on the view model's songs status through
 * awaitValue, because the player reports its changes from background threads.
 */
package com.welvovo.rallelor.presentation.activities

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.model.PlayerStatus
import app.presentation.actions.SongLoadingViewModel
import app.rallelor.databinding.ActivityAdminBindingImpl
import app.rallelor.databinding.PartialPlayerAdminBindingImpl
import app.ui.ViewUtils
import com.welvovo.rallelor.presentation.viewmodels.AdminViewModel
import org.junit.Assert.assertEquals
import kotlin.math.abs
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
    private val binding = DataBindingUtil.findBinding<ActivityAdminBindingImpl>(admin.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    /**
     * The player controls are an included layout, so their binding is cast to its generated
     * implementation to reach its views.
     */
    private val controls = binding.playerControls as PartialPlayerAdminBindingImpl
    /**
     * The provider is scoped to the activity, so this is the same view model instance the activity
     * uses.
     */
    private val viewModel = ViewModelProvider(admin)[AdminViewModel::class.java]

    /**
     * Waits until the published PlayerStatus passes check, failing once awaitValue runs out of
     * tries.
     */
    private fun status(check: (PlayerStatus) -> Boolean) = awaitValue { viewModel.songs.value?.takeIf(check) }

    private fun playTheLibraryFromProfile() {
        // Seeds three songs of 8 s each, named a, b and c.
        seedLibrary(app, "a", "b", "c")
        tap(binding.mboundView4)
        val profile = awaitValue { shadowOf(admin).nextStartedActivityForResult }
        assertEquals(ProfileActivity::class.java.name, profile.intent.component!!.className)
        // Profile is asked for a result with request code 2. Robolectric only records the start,
        // so the result is delivered by hand.
        assertEquals(2, profile.requestCode)
        // Profile answers with no playlist id: the whole library
        shadowOf(admin).receiveResult(profile.intent, Activity.RESULT_OK, Intent())
        // Playback of the library starts with song a.
        status { it.isPlaying && it.song?.name == "a" }
    }

    @Test
    fun theLibraryPickedInProfilePlaysOnBothScreens() {
        playTheLibraryFromProfile()
        // The controls show the playing song, and the admin screen shows b.
        assertEquals("a", controls.mboundView6.text.toString())
        // the label after the position bar shows the song's length
        assertEquals(ViewUtils.formatDuration(8000), controls.mboundView9.text.toString())
        assertEquals("b", binding.mboundView9.text.toString())
        // A Main screen built afterwards reads the same player: its first list item is b and its
        // status names a as playing.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = awaitValue { main.viewModel.items.value?.firstOrNull() } as SongLoadingViewModel.ListItem.SongItem
        assertEquals("b", next.song.name)
        assertEquals("a", main.viewModel.songs.value!!.song!!.name)
    }

    @Test
    fun theControlsDoWhatTheyShow() {
        playTheLibraryFromProfile()
        // mboundView14 toggles between pause and play, and mboundView13 moves on to b.
        tap(controls.mboundView14)
        status { !it.isPlaying }
        tap(controls.mboundView14)
        status { it.isPlaying }
        tap(controls.mboundView13)
        status { it.song?.name == "b" }
        // mboundView1 and mboundView2 turn on shuffle and repeat, and each then shows as checked.
        tap(controls.mboundView1)
        status { it.shuffle }
        assertTrue(controls.mboundView1.isChecked)
        tap(controls.mboundView2)
        status { it.repeat }
        assertTrue(controls.mboundView2.isChecked)
        // A tap at the slider's centre sets the volume to 0.5. mboundView12 then raises it to 0.6
        // and mboundView10 lowers it back, each compared within 0.01 to allow for float rounding.
        tap(controls.volumeSlider)
        status { abs(it.volume - 0.5f) < 0.01f }
        tap(controls.mboundView12)
        status { abs(it.volume - 0.6f) < 0.01f }
        tap(controls.mboundView10)
        status { abs(it.volume - 0.5f) < 0.01f }
        // A tap at the middle of the position slider seeks to about half of the 8 s song; a null
        // progress counts as 0 and fails the check.
        tap(controls.positionSlider)
        status { (it.progress ?: 0f) >= 0.45f }
    }

    @Test
    fun settingsAndTheEventOpenFromAdmin() {
        // Each button starts its screen without asking for a result, and only the started
        // component's class is checked.
        tap(binding.mboundView5)
        assertEquals(SettingsActivity::class.java.name, awaitValue { shadowOf(admin).nextStartedActivity }.component!!.className)
        tap(binding.mboundView6)
        assertEquals(ConfigureEventActivity::class.java.name, awaitValue { shadowOf(admin).nextStartedActivity }.component!!.className)
    }
}
