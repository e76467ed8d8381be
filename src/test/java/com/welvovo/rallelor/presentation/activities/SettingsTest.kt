/*
 * Robolectric tests of SettingsActivity that act on its views and read SettingsViewModel and the
 * default SharedPreferences. Initializers and the init block run in textual order. First come app
 * and prefs; then the library gets songs a and b and the player from the app's Dagger component
 * starts it, blocking until done. Only after that is the activity built, so the player status it
 * shows is already playing. status returns the view model's songs value once the given condition
 * on it holds.
 */
package com.welvovo.rallelor.presentation.activities

import android.content.Intent
import android.media.audiofx.Equalizer
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.di.DaggerApplicationComponent
import app.model.PlayerStatus
import app.rallelor.databinding.PartialPlayerAdminBindingImpl
import app.rallelor.databinding.ActivitySettingsBindingImpl
import app.rallelor.player.R
import com.welvovo.neumorphism.NeuVerticalSeekBar
import com.welvovo.rallelor.AndroidApplication
import com.welvovo.rallelor.presentation.viewmodels.SettingsViewModel
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings screen: equalizer bands, its three switches, the player controls and leaving it. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * packageName + "_preferences" with mode 0 is the file behind the default SharedPreferences,
     * so prefs sees what the screen writes there.
     */
    private val prefs = app.getSharedPreferences(app.packageName + "_preferences", 0)

    init {
        seedLibrary(app, "a", "b")
        ((app as AndroidApplication).generatedComponent() as DaggerApplicationComponent).getPlayer().playLibrary().subscribeOn(Schedulers.io()).blockingAwait()
    }

    private val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    private val binding = DataBindingUtil.findBinding<ActivitySettingsBindingImpl>(settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    /**
     * ViewModelProvider on the activity returns the SettingsViewModel already held in its
     * ViewModelStore under the default key, so the test reads the screen's own instance.
     */
    private val viewModel = ViewModelProvider(settings)[SettingsViewModel::class.java]

    private fun status(check: (PlayerStatus) -> Boolean) = awaitValue { viewModel.songs.value?.takeIf(check) }

    @Test
    fun eachEqualizerBandHasACellWithItsFrequencies() {
        val bands = settings.findViewById<LinearLayout>(R.id.equalizer_bands)
        // There is one cell per band: the count must match the band count of a new Equalizer on
        // audio session 0.
        awaitValue { bands.childCount.takeIf { it == Equalizer(0, 0).numberOfBands.toInt() } }
        val band = status { true }.bands!![0]
        val cell = bands.getChildAt(0)
        // The expected text is built from the band's own frequency pair through formatFrequency,
        // so only the cell's text, not the formatting, is checked.
        val range = band.freqs!!.let { SettingsActivity.formatFrequency(settings, it.first) to SettingsActivity.formatFrequency(settings, it.second) }
        assertEquals(app.getString(R.string.settings_equalizer_freqs, range.first, range.second), cell.findViewById<TextView>(R.id.freqs).text.toString())
        // The host's equalizer keeps no level range, so the band's use case running is what shows.
        val loading = mutableListOf<Boolean>()
        // observeForever hands over the current value at once, so the list can start with a false
        // from before any change.
        viewModel.isLoading.observeForever { loading += it }
        // A change ran once isLoading went true and then false; the status stream posts false too.
        fun changeRan() = awaitValue { loading.takeIf { it.indexOf(true).let { i -> i >= 0 && false in it.drop(i + 1) } } }
        val seekBar = cell.findViewById<NeuVerticalSeekBar>(R.id.seekbar)
        drag(seekBar, 0.5f, 0.2f)
        changeRan()
        assertEquals(null, viewModel.errorEvent.value)
        // a tap on the bar sets the band as well
        loading.clear()
        // The clear above dropped the earlier true and false, so changeRan needs a new pair caused
        // by this tap.
        tap(seekBar)
        // After the tap, progress must be within 0.05 of 0.5.
        assertEquals(0.5f, seekBar.progress, 0.05f)
        changeRan()
    }

    /**
     * A boolean theme attribute resolves to nonzero data when true.
     */
    private fun isLight(activity: SettingsActivity) =
        TypedValue().also { activity.theme.resolveAttribute(androidx.appcompat.R.attr.isLightTheme, it, true) }.data != 0

    @Test
    fun theSwitchesDoWhatTheirRowsShow() {
        // The test starts with crossfade and equalizer both off.
        status { !it.crossfaded && !it.equalized }
        tap(binding.switchThree)
        status { it.crossfaded }
        assertTrue(prefs.getBoolean("player_crossfade", false))
        // Turning on the equalizer starts SuscriptionActivity instead, and equalized stays false,
        // because this test owns no pro purchase.
        tap(binding.switchOneRow)
        assertEquals(SuscriptionActivity::class.java.name, awaitValue { shadowOf(settings).nextStartedActivity }.component!!.className)
        assertFalse(status { true }.equalized)
        tap(binding.switchTwoRow)
        assertTrue(prefs.getBoolean("light_theme", false))
        val main = awaitValue { shadowOf(settings).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The and keeps only the CLEAR_TOP bit, so other flags on the intent don't matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The running activity keeps the dark theme it was created with; only a new instance picks
        // up light_theme.
        assertFalse(isLight(settings))
        assertTrue(isLight(again))
    }

    @Test
    fun thePlayerControlsActOnThePlayerAndBackLeaves() {
        val controls = binding.includedAdminBinding as PartialPlayerAdminBindingImpl
        // The player is playing because the init block started the library.
        status { it.isPlaying }
        tap(controls.mboundView14)
        status { !it.isPlaying }
        // Tapping settingsContainer must finish the activity.
        tap(binding.settingsContainer)
        awaitValue { settings.isFinishing.takeIf { it } }
    }
}
