/*
 * Opens each dialog as the source of an Rx Maybe or Single and works its views through the latest
 * shown dialog. It then checks the value the dialog emits.
 */
package app.player.view.dialog

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import app.rallelor.player.R
import io.reactivex.Maybe
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.welvovo.rallelor.presentation.activities.tap
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The dialogs answer through their views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogsTest {
    /**
     * The dialogs are built on a set-up activity wrapped in the AppCompat theme.
     */
    private val context = ContextThemeWrapper(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(),
        androidx.appcompat.R.style.Theme_AppCompat)

    private fun view(id: Int): View = ShadowDialog.getLatestDialog().findViewById<View>(id)!!

    @Test
    fun createPlaylistNeedsANameAndSendsItWithTheFlag() {
        // Subscribing through test() shows the dialog and records what it emits.
        val result = Maybe.create(PlaylistCreateDialog(context)).test()
        // Save stays disabled until a name is typed.
        assertFalse(view(R.id.save_button).isEnabled)
        (view(R.id.edit_text) as EditText).setText("  Mix ")
        tap(view(R.id.user))
        tap(view(R.id.save_button))
        // Idling the main looper runs any pending work before the result is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The typed name is trimmed and paired with the flag that tapping user turned on.
        result.assertValue("Mix" to true)
    }

    @Test
    fun switchUserIsConfirmedOnlyByOk() {
        val confirmed = Single.create(SwitchUserDialogSource(context, "Switch?")).test()
        tap(view(R.id.ok))
        confirmed.assertValue(true)

        val cancelled = Single.create(SwitchUserDialogSource(context, "Switch?")).test()
        tap(view(R.id.close))
        // Closing answers false instead of an error, so both paths emit a value.
        cancelled.assertValue(false)
    }
}
