/*
 * Covers the event setup screen and the Main screen that shows the event alongside the player.
 * Native graphics mode makes bitmaps real, so the picked background image is actually encoded and
 * decoded. The first test saves an event, reopens the setup, edits the name and taps confirm,
 * expects the stored event to stay unchanged, and then checks that Main shows the event's name.
 * The second test plays a seeded library through the app's own player and reads Main's now-playing
 * text and its up-next list.
 */
package com.welvovo.rallelor.presentation.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.di.DaggerApplicationComponent
import app.rallelor.databinding.ActivityConfigureEventBindingImpl
import app.rallelor.databinding.ActivityMainBindingImpl
import app.rallelor.player.R
import com.welvovo.rallelor.AndroidApplication
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The event that the admin sets up, and the main screen that shows it with the player. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventAndMainTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName + "_preferences", 0)

    /**
     * Builds the setup screen and returns it together with its binding, found on the content
     * view's first child.
     */
    private fun configure(): Pair<ConfigureEventActivity, ActivityConfigureEventBindingImpl> {
        val activity = Robolectric.buildActivity(ConfigureEventActivity::class.java).setup().get()
        return activity to DataBindingUtil.findBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

    @Test
    fun anEventNeedsANameAndAnImageAndIsStoredWithACopy() {
        val (first, binding) = configure()
        binding.nameInput.setText("Gala")
        // With a name but no image, save keeps the screen open.
        tap(binding.saveButton)
        assertFalse(first.isFinishing)
        tap(binding.backgroundView)
        // The background view asks for an image with a request for a result; a real 4 by 4 PNG
        // written to the cache is returned as the picked uri.
        val chooser = awaitValue { shadowOf(first).nextStartedActivityForResult }
        val picked = File(app.cacheDir, "photo.png").apply { outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(first).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        tap(binding.saveButton)
        // Saving runs in the background, so the test waits for the screen to finish.
        awaitValue { first.isFinishing.takeIf { it } }
        val stored = prefs.getString("app_event", null)!!
        assertTrue(stored.contains("Gala"))
        // The image is copied into files/images as exactly one file, with the same byte length as
        // the picked one.
        val copy = File(app.filesDir, "images").listFiles()!!.single()
        assertEquals(picked.length(), copy.length())

        val (second, again) = configure()
        awaitValue { again.nameInput.text.toString().takeIf { it == "Gala" } }
        again.nameInput.setText("Other")
        // On a reopened event, confirmButton finishes the screen but leaves the stored event as it
        // was, so the changed name is never saved.
        tap(again.confirmButton)
        awaitValue { second.isFinishing.takeIf { it } }
        assertEquals(stored, prefs.getString("app_event", null))

        storeAdmin(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shown = DataBindingUtil.findBinding<ActivityMainBindingImpl>(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Once credentials exist, Main shows the event's name in mboundView12, and both text views
        // must be laid out with a height.
        awaitValue { shown.mboundView12.text.toString().takeIf { it == "Gala" } }
        assertTrue(shown.mboundView12.isShown && shown.mboundView12.height > 0 && shown.mboundView11.height > 0)
    }

    @Test
    fun theMainScreenShowsTheEventThePlayingSongAndWhatComesNext() {
        storeAdmin(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = DataBindingUtil.findBinding<ActivityMainBindingImpl>(main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Without an event, Main shows the app name.
        assertEquals(app.getString(R.string.app_name), binding.mboundView12.text.toString())
        assertTrue(binding.mboundView12.isShown && binding.mboundView12.height > 0)
        // mboundView1 opens a dialog, which is dismissed here so it cannot cover later taps.
        tap(binding.mboundView1)
        awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.dismiss()
        seedLibrary(app, "a", "b")
        ((app as AndroidApplication).generatedComponent() as DaggerApplicationComponent).getPlayer().playLibrary().subscribeOn(Schedulers.io()).blockingAwait()
        awaitValue { binding.mboundView4.text.toString().takeIf { it == "a" } }
        // The recycler lays out its rows asynchronously. With a and b, the second row is a
        // TextView that names the end of the library.
        val rows = awaitValue {
            (0 until binding.recyclerView.childCount).map { binding.recyclerView.getChildAt(it) }.takeIf { it.size >= 2 }
        }
        assertEquals(app.getString(R.string.main_playlist_end, app.getString(R.string.common_library)), (rows[1] as TextView).text.toString())
        assertNull(shadowOf(main).nextStartedActivity)
        // A tap on containerLayout opens the user search screen; the null check above shows that
        // nothing was started before it.
        tap(binding.containerLayout)
        assertEquals(UserSearchActivity::class.java.name, awaitValue { shadowOf(main).nextStartedActivity }.component!!.className)
    }
}
