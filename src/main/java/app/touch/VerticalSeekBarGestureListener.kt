/*
 * Turns taps and drags on a NeuVerticalSeekBar into a progress value in 0..1 that grows upward,
 * and reports each change to the widget's progress listener.
 */
package app.touch

import android.view.GestureDetector
import android.view.MotionEvent
import com.welvovo.neumorphism.NeuVerticalSeekBar
import kotlin.math.max
import kotlin.math.min

/**
 * Detects gestures over a VerticalSeekBar.
 */
class VerticalSeekBarGestureListener(private val widget: NeuVerticalSeekBar) : GestureDetector.SimpleOnGestureListener() {

    private fun seekTo(x: Float) {
        if (widget.isEnabled) {
            // Subtracting from measuredHeight flips y so that the bottom is 0, and the track width
            // and height swap roles here. With height 300, border 4, innerTrackWidth 20 and
            // innerTrackHeight 200, y=186 gives 100 and progress 0.5.
            val relX = widget.measuredHeight - x - widget.borderSize -
                    widget.innerTrackWidth / 2f
            widget.progress = min(1f, max(0f, relX / widget.innerTrackHeight))
            widget.onProgressListener?.onProgress(widget.progress)
        }
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        // The y coordinate goes into seekTo's parameter named x.
        seekTo(event.y)
        return true
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        seekTo(e2.y)
        return true
    }
}
