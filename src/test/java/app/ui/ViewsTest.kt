/*
 * Measures the neumorphic views to fixed sizes and sends them touch events, calls the ViewUtils
 * helpers directly, and checks the state and callbacks that result. Animated or delayed changes
 * are let through by advancing the main looper's clock. Small helpers build attribute sets from
 * attribute-value pairs, lay a view out at the origin, and tap it with a down and an up at the
 * same point.
 */
package app.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import android.graphics.Canvas
import app.bitmap.GradientBitmapFactory
import app.player.view.TrueState
import app.rallelor.player.R
import com.welvovo.neumorphism.NeuBorderedRoundButton
import com.welvovo.neumorphism.NeuSeekBar
import com.welvovo.neumorphism.NeuSwitch
import com.welvovo.neumorphism.NeuVerticalSeekBar
import com.welvovo.rallelor.presentation.views.AudioVisualizerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The neumorphic views and the ViewUtils helpers that the screens and bindings use.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewsTest {
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(androidx.appcompat.R.style.Theme_AppCompat) }

    private fun attrs(vararg pairs: Pair<Int, String>) = Robolectric.buildAttributeSet().apply {
        pairs.forEach { (attr, value) -> addAttribute(attr, value) }
    }.build()

    /**
     * Exact measure specs give the parentless view exactly the requested size, so its track sizes
     * are settled before any touch arrives.
     */
    private fun <T : View> T.layOut(width: Int, height: Int): T = apply {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    private fun View.tap(x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The down and the up share one point and come 10 ms apart.
        dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun seekBarTapSetsProgressAndTellsTheListener() {
        val seekBar = NeuSeekBar(context, attrs()).layOut(400, 100)
        var reported = -1f
        seekBar.onProgressListener = NeuSeekBar.ProgressListener { reported = it }
        // Worked case: the track starts half the inner track height past the border, so a tap a
        // quarter of the inner track width beyond that point gives progress 0.25.
        seekBar.tap(seekBar.borderSize + seekBar.innerTrackHeight / 2f + seekBar.innerTrackWidth / 4f, 10f)
        assertEquals(0.25f, seekBar.progress, 0.01f)
        // The listener gets exactly the progress the bar stored.
        assertEquals(seekBar.progress, reported)

        // A tap far to the right of the bar clamps progress to 1.
        seekBar.tap(10_000f, 10f)
        assertEquals(1f, seekBar.progress)

        seekBar.isEnabled = false
        seekBar.tap(0f, 10f)
        // A disabled bar ignores the tap and keeps 1.
        assertEquals(1f, seekBar.progress)
    }

    @Test
    fun verticalSeekBarCountsFromTheBottom() {
        val seekBar = NeuVerticalSeekBar(context, attrs()).layOut(100, 400)
        var reported = -1f
        seekBar.onProgressListener = NeuVerticalSeekBar.ProgressListener { reported = it }
        // The bottom edge at y = 400 gives 0, and the top edge at y = 0 gives 1.
        seekBar.tap(50f, 400f)
        assertEquals(0f, seekBar.progress)
        seekBar.tap(50f, 0f)
        assertEquals(1f, seekBar.progress)
        assertEquals(1f, reported)
    }

    @Test
    fun switchTapTogglesAndReportsTheNewState() {
        val switch = NeuSwitch(context, attrs()).layOut(300, 100)
        val reported = mutableListOf<Boolean>()
        switch.onChangeListener = NeuSwitch.CheckedChangeListener { reported.add(it) }
        switch.tap(10f, 10f)
        // One second of looper time lets the switch finish settling before the report is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(true), reported)
        switch.tap(10f, 10f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(true, false), reported)

        // the second of two quick calls decides, and nothing is reported on the way
        switch.setChecked(true)
        switch.setChecked(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(true, false), reported)

        // a drag past the middle that a parent takes over still settles the switch
        val time = SystemClock.uptimeMillis()
        switch.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Moving to x = 250 passes the middle of the 300-pixel switch at 150. The cancel then
        // settles it on, which is reported as true without any idling.
        switch.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 250f, 10f, 0))
        switch.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_CANCEL, 250f, 10f, 0))
        assertEquals(listOf(true, false, true), reported)

        switch.isEnabled = false
        switch.tap(10f, 10f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A disabled switch ignores the tap, so nothing new is reported.
        assertEquals(listOf(true, false, true), reported)
    }

    @Test
    fun buttonTogglesOnClickOnlyWhenAsked() {
        val toggling = NeuBorderedRoundButton(context, attrs(R.attr.neuToggleOnClick to "true")).layOut(200, 80)
        // With neuToggleOnClick set, a click checks the button; without it, the button stays
        // unchecked.
        toggling.performClick()
        assertTrue(toggling.isChecked)
        val plain = NeuBorderedRoundButton(context, attrs()).layOut(200, 80)
        plain.performClick()
        assertFalse(plain.isChecked)
    }

    @Test
    fun softwareGradientRunsFromStartToEndColour() {
        // angle 0 runs top to bottom; colours mix in linear space, so the middle is lighter
        val bitmap = GradientBitmapFactory(context, true).createGradient(7, 41, 0f, 0f, Color.BLACK, Color.WHITE)
        // On the 7-by-41 bitmap, row 0 is the start colour and row 40 is the end colour, while the
        // middle row 20 has red 186.
        assertEquals(Color.BLACK, bitmap.getPixel(3, 0))
        assertEquals(Color.WHITE, bitmap.getPixel(3, 40))
        assertEquals(186, Color.red(bitmap.getPixel(3, 20)))
        // angle 90 runs left to right across the whole width
        val wide = GradientBitmapFactory(context, true).createGradient(41, 7, 0f, 90f, Color.BLACK, Color.WHITE)
        assertEquals(186, Color.red(wide.getPixel(20, 3)))
        // At angle 90 the same values run along x: the middle column has red 186 and the last
        // column is white.
        assertEquals(Color.WHITE, wide.getPixel(40, 3))
    }

    @Test
    fun visualizerDrawsMoreBarsThanPixels() {
        val view = AudioVisualizerView(context, attrs()).layOut(16, 40)
        // 32 values on a 16-pixel-wide view give two bars per pixel; the test passes if drawing
        // does not throw.
        view.values = List(32) { 0.5 }
        view.draw(Canvas(Bitmap.createBitmap(16, 40, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun clickDebounceDisablesTheViewForHalfASecond() {
        val view = View(context)
        // The view is placed in a set-up activity before it is clicked.
        Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get().setContentView(view)
        var clicks = 0
        ViewUtils.setClickListenerSafe(view) { clicks++ }
        view.performClick()
        assertEquals(1, clicks)
        // a disabled view takes no taps
        assertFalse(view.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // After 600 ms of looper time the view is enabled again.
        assertTrue(view.isEnabled)
    }

    @Test
    fun eventsAreDeliveredOnceAndLoadingGuardsRepeats() {
        val owner = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        val event = MutableLiveData<TrueState>()
        var seen = 0
        ViewUtils.observeEvent(owner, event) { seen++ }
        // The event is set once. The first observer sees it, and an observer added afterwards does
        // not, so seen stays at 1.
        ViewUtils.setEmptyValue(event)
        Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get().let { other ->
            ViewUtils.observeEvent(other, event) { seen++ }
        }
        assertEquals(1, seen)

        val loading = MutableLiveData(false)
        var runs = 0
        ViewUtils.runIfNotSet(loading) { runs++ }
        // The first call runs while loading is false; the second finds it set and skips, so runs
        // stays at 1.
        ViewUtils.runIfNotSet(loading) { runs++ }
        assertEquals(1, runs)
    }

    @Test
    fun fileSizesUseTheLargestFittingUnit() {
        val text = TextView(context)
        ViewUtils.setFileSizeText(text, 1024)
        // Exactly 1024 still shows in bytes.
        assertEquals("1024 bytes", text.text.toString())
        ViewUtils.setFileSizeText(text, 1536)
        // 1536 / 1024 = 1.5, shown with two decimals.
        assertEquals("1.50 KB", text.text.toString())
        ViewUtils.setFileSizeText(text, 3L shl 20)
        // 3 shl 20 is 3 × 1048576 = 3145728 bytes, shown as 3.00 MB.
        assertEquals("3.00 MB", text.text.toString())
    }
}
