/*
 * Starts the app as a launcher would, under the real application class, and follows the first run
 * from Main into the tutorial. Robolectric records Main's request for the tutorial, and the test
 * replays it into a built TutorialActivity to check where the tutorial begins.
 */
package com.welvovo.rallelor.presentation.activities

import android.content.Intent
import com.welvovo.rallelor.AndroidApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program's start: the manifest's launcher activity under the real application class and its
 * object graph.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun firstRunLeadsFromTheLauncherToTheTutorial() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric instantiates the manifest's application class, so the app's own object graph
        // is in use.
        assertTrue(app is AndroidApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val started = awaitValue { shadowOf(main).nextStartedActivityForResult }
        assertEquals(TutorialActivity::class.java.name, started.intent.component!!.className)
        // Request code 3 is the one Main uses for the tutorial, and it pairs the tutorial's result
        // with this request.
        assertEquals(3, started.requestCode)
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, Intent(started.intent)).setup().get()
        assertEquals(0, tutorial.viewModel.currentPage.value)
        // The tutorial opens on page 0 of its four pages.
        assertEquals(4, tutorial.viewModel.pageList.value!!.size)
    }
}
