/*
 * Follows the app from its launcher activity through every activity it starts, then draws the last
 * one's window into a PNG. Each activity is built and set up from its intent. The main looper is
 * then idled for about a second of real time while the first activity started is recorded. The
 * loop ends when no activity is started.
 */
package app.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program under Robolectric, its host: the manifest's launcher activity through the
 * application class and its object graph, following each screen that it opens, and saves a PNG of
 * the last screen shown to the file named by the start.png property. Run by scripts/start.sh.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var shown: Activity? = null
        while (intent != null) {
            // The intent's component names the class to build, and the intent itself is handed to
            // that activity.
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            shown = activity
            intent = null
            repeat(50) {
                shadowOf(Looper.getMainLooper()).idle()
                // Only the first activity started in a round is followed; later ones in the same
                // round are left unread.
                if (intent == null) intent = shadowOf(activity).nextStartedActivity
                Thread.sleep(20)
            }
        }
        val root = shown!!.window.decorView
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // gets a 1-by-1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png", "target/screen.png"))
        file.absoluteFile.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Shown: ${shown.javaClass.simpleName}; screen saved to ${file.absolutePath}")
    }
}
