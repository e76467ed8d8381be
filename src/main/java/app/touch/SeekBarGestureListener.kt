/*
 * Turns taps and drags on a NeuSeekBar into a progress value in 0..1, and reports each change to
 * the widget's progress listener.
 */
package app.touch

import android.view.GestureDetector
import android.view.MotionEvent
import com.welvovo.neumorphism.NeuSeekBar
import kotlin.math.max
import kotlin.math.min

/**
 * Detects gestures over a SeekBar.
 */
class SeekBarGestureListener(private val widget: NeuSeekBar) : GestureDetector.SimpleOnGestureListener() {

    private fun seekTo(x: Float) {
        if (widget.isEnabled) {
            // With border 4, innerTrackHeight 20 and innerTrackWidth 200, a tap at x=114 gives
            // relX 100 and progress 0.5. Values beyond the ends clamp to 0 or 1.
            val relX = x - widget.borderSize - widget.innerTrackHeight / 2f
            widget.progress = min(1f, max(0f, relX / widget.innerTrackWidth))
            widget.onProgressListener?.onProgress(widget.progress)
        }
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        seekTo(event.x)
        return true
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Only the current position is used, so progress follows the finger absolutely rather than
        // by the scroll distance.
        seekTo(e2.x)
        return true
    }
}
