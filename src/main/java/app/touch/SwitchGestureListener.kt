/*
 * Lets taps flip a NeuSwitch with an animation and drags set its position directly. Neither path
 * calls a listener.
 */
package app.touch

import android.view.GestureDetector
import android.view.MotionEvent
import com.welvovo.neumorphism.NeuSwitch
import kotlin.math.max
import kotlin.math.min

/**
 * Detects gestures over a Switch.
 */
class SwitchGestureListener(private val widget: NeuSwitch) : GestureDetector.SimpleOnGestureListener() {

	override fun onSingleTapUp(event: MotionEvent): Boolean {
		val duration = widget.resources.getInteger(
			android.R.integer.config_shortAnimTime).toLong()
		// Animates to the mirrored position, so 0 goes to 1 and a resting 0.3 goes to 0.7. It
		// takes the platform's short animation time.
		if (widget.isEnabled) widget.animateTo(1f - widget.progress, duration)
		return true
	}

	override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
		val x = e2.x
		if (widget.isEnabled) {
			val relX = x - widget.borderSize - widget.innerTrackHeight / 2f
			// Uses the same horizontal mapping as the seek bar, clamped to 0..1. After a drag,
			// progress can rest between the ends.
			widget.progress = min(1f, max(0f, relX / widget.innerTrackWidth))
		}
		return true
	}
}
