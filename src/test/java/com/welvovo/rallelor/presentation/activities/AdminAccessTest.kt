/*
 * Drives the first-run tutorial, the Main screen's admin entry and the admin screen's exit under
 * Robolectric, using only taps and typed text on real views. Each test starts from the launch
 * intent or a built activity. It waits with awaitValue for what background work and the main
 * looper deliver. It reads results from the shared preferences file, the recorded started intents
 * and the activity results. Tests that skip the tutorial write the credentials with storeAdmin
 * first.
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
import app.rallelor.databinding.ActivityAdminBindingImpl
import app.rallelor.databinding.ActivityTutorialBindingImpl
import app.rallelor.player.R
import com.getkeepsafe.taptargetview.TapTargetView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The tutorial that stores the admin's credentials, the tap target on Main, the admin password
 * and leaving the admin screen, each driven through the screens' views.
 */
@RunWith(RobolectricTestRunner::class)
class AdminAccessTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The default shared preferences file: the package name plus "_preferences", opened with mode
     * 0 (private). storeAdmin writes this same file and the assertions read it.
     */
    private val prefs = app.getSharedPreferences(app.packageName + "_preferences", 0)

    /**
     * Starts Main with the launcher intent and runs it up to resumed; with no stored credentials,
     * the tests expect Main to then start the tutorial for a result.
     */
    private fun startMain(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    /**
     * Returns the latest dialog once it is showing. awaitValue retries because a dialog may appear
     * only after work posted to the main looper, and it fails after its hundred tries if none
     * shows.
     */
    private fun dialog(): Dialog = awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    private fun Dialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Clicks go through tap, so the button must show with a size and be the view that is hit at
     * its centre.
     */
    private fun Dialog.click(id: Int) = tap(findViewById<View>(id))


    /** The text of the tutorial page that shows in the pager. */
    private fun ActivityTutorialBindingImpl.shownPage(): String? = (pager.getChildAt(0) as ViewGroup).let { pages ->
        (0 until pages.childCount).map(pages::getChildAt).firstOrNull { it.left == 0 }?.findViewById<TextView>(R.id.title)?.takeIf { it.isShown && it.height > 0 }?.text?.toString()
    }

    @Test
    fun tutorialStoresTheCredentialsAndReturnsOk() {
        val main = startMain()
        // Main requests the tutorial with startActivityForResult, which Robolectric only records;
        // its intent is replayed here into a real TutorialActivity.
        val started = awaitValue { shadowOf(main).nextStartedActivityForResult }
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, started.intent).setup().get()
        // The binding is found on the content view's first child, which is the root that data
        // binding inflated.
        val binding = DataBindingUtil.findBinding<ActivityTutorialBindingImpl>(tutorial.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Page 0 has no back step, so the back button is INVISIBLE there.
        assertEquals(View.INVISIBLE, binding.backButton.visibility)
        assertEquals(app.getString(R.string.tutorial_page0), awaitValue { binding.shownPage() })
        tap(binding.nextButton)
        // Next on page 0 opens the credentials dialog instead of turning the page, and save stays
        // disabled until both the name and the password are typed.
        dialog().run {
            type(R.id.edit_text_name, "admin")
            assertFalse(findViewById<View>(R.id.save_button).isEnabled)
            type(R.id.edit_text_password, "secret")
            click(R.id.save_button)
        }
        // Saving turns the pager to page 1 asynchronously, so the test waits for the view model's
        // page before checking the stored values.
        awaitValue { tutorial.viewModel.currentPage.value?.takeIf { it == 1 } }
        assertEquals(View.VISIBLE, binding.backButton.visibility)
        assertEquals("admin", prefs.getString("user_name", null))
        // The password is stored only as its Base64 SHA-256, which sha256 computes the same way.
        assertEquals(sha256("secret"), prefs.getString("admin_pass", null))
        tap(binding.nextButton)
        awaitValue { tutorial.viewModel.currentPage.value?.takeIf { it == 2 } }
        // Back and next between pages 1 and 2 show that the pager moves both ways once past the
        // credentials page.
        tap(binding.backButton)
        awaitValue { tutorial.viewModel.currentPage.value?.takeIf { it == 1 } }
        tap(binding.nextButton)
        awaitValue { tutorial.viewModel.currentPage.value?.takeIf { it == 2 } }
        tap(binding.nextButton)
        // From page 2, one next reaches the last of the four pages; the test waits both for
        // isLastPage and for that page's title to be laid out in the pager.
        awaitValue { tutorial.viewModel.isLastPage.value?.takeIf { it } }
        awaitValue { binding.shownPage()?.takeIf { it == app.getString(R.string.tutorial_page3) } }
        // Next on the last page finishes the tutorial with RESULT_OK, the answer Main waits for.
        tap(binding.nextButton)
        assertTrue(tutorial.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).resultCode)
    }

    @Test
    fun theTapTargetOnMainAsksForThePasswordThatOpensAdmin() {
        val main = startMain()
        val tutorial = awaitValue { shadowOf(main).nextStartedActivityForResult }
        // The credentials are written directly and the tutorial's OK result is delivered by hand,
        // so Main goes on as if the tutorial had finished.
        storeAdmin(app)
        shadowOf(main).receiveResult(tutorial.intent, Activity.RESULT_OK, Intent())
        // Clearing the recorded starts leaves only what the admin button starts, so the null check
        // below means the wrong password started nothing.
        shadowOf(main).clearNextStartedActivities()
        val decor = main.window.decorView as ViewGroup
        // The tap target is a view added straight to the window's decor view, and exactly one must
        // be there.
        val target = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TapTargetView>().single()
        val button = main.findViewById<View>(R.id.enter_admin)
        // The tap reaches the admin button through the window; afterwards the target is no longer
        // visible and the password dialog shows.
        tap(button)
        assertFalse(target.isVisible)
        dialog().run {
            // Login stays disabled while the field is empty.
            assertFalse(findViewById<View>(R.id.login).isEnabled)
            type(R.id.edit_text, "wrong")
            // A wrong password shows the error and keeps the dialog open without starting any
            // activity.
            click(R.id.login)
            assertEquals(View.VISIBLE, findViewById<View>(R.id.error).visibility)
            assertTrue(isShowing)
            assertNull(shadowOf(main).nextStartedActivity)
            // This matches storeAdmin's default password, so login starts AdminActivity without
            // asking for a result.
            type(R.id.edit_text, "secret")
            click(R.id.login)
        }
        val admin = awaitValue { shadowOf(main).nextStartedActivity }
        assertEquals(AdminActivity::class.java.name, admin.component!!.className)
    }

    @Test
    fun leavingAdminAsksToSwitchUser() {
        storeAdmin(app)
        // AdminActivity is built directly, with the credentials already stored.
        val admin = Robolectric.buildActivity(AdminActivity::class.java).setup().get()
        val binding = DataBindingUtil.findBinding<ActivityAdminBindingImpl>(admin.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // A tap on mboundView1 brings up a dialog, and cancelling it leaves the admin screen
        // running.
        tap(binding.mboundView1)
        dialog().click(R.id.cancel)
        assertFalse(admin.isFinishing)
        // A tap on mboundView2 brings up a dialog whose ok button finishes the admin screen.
        tap(binding.mboundView2)
        val confirm = dialog()
        assertNotEquals(null, confirm)
        confirm.click(R.id.ok)
        assertTrue(admin.isFinishing)
    }
}
