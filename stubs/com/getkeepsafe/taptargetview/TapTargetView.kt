// Stand-in for TapTargetView (com.getkeepsafe.taptargetview, not served): an overlay that draws a
// solid circle in the target's colour over the target view, with the title beside it. A tap in
// the circle calls the listener's onTargetClick, a tap elsewhere cancels when the target allows it.
package com.getkeepsafe.taptargetview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat

@SuppressLint("ViewConstructor")
class TapTargetView(
    context: Context,
    private val parent: ViewGroup,
    private val boundingParent: ViewGroup?,
    @JvmField val target: TapTarget,
    private val listener: Listener?
) : View(context) {
    open class Listener {
        open fun onTargetClick(view: TapTargetView) = view.dismiss(true)
        open fun onTargetCancel(view: TapTargetView) = view.dismiss(false)
    }

    var isVisible = true
        private set

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, target.outerCircleColorRes)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        textSize = if (target.titleTextDimen != -1) context.resources.getDimension(target.titleTextDimen) else 48f
    }

    private fun targetCenter(): FloatArray {
        val location = IntArray(2)
        val own = IntArray(2)
        target.view.getLocationOnScreen(location)
        getLocationOnScreen(own)
        return floatArrayOf(location[0] - own[0] + target.view.width / 2f, location[1] - own[1] + target.view.height / 2f)
    }

    private fun radius() = maxOf(target.view.width, target.view.height, 88) / 2f + 24f

    override fun onDraw(canvas: Canvas) {
        val (x, y) = targetCenter().let { it[0] to it[1] }
        canvas.drawCircle(x, y, radius(), circlePaint)
        // Only the title is drawn and the description is ignored, unlike the library.
        canvas.drawText(target.title.toString(), 16f, y + radius() + textPaint.textSize, textPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        val (x, y) = targetCenter().let { it[0] to it[1] }
        val dx = event.x - x
        val dy = event.y - y
        // A single circle serves as the target, while the library also reports taps in its outer
        // circle through onOuterCircleClick.
        if (dx * dx + dy * dy <= radius() * radius()) listener?.onTargetClick(this)
        else if (target.cancelable) listener?.onTargetCancel(this)
        return true
    }

    fun dismiss(tappedTarget: Boolean) {
        isVisible = false
        // The view is removed at once, without the library's dismiss animation or its
        // onTargetDismissed call.
        parent.removeView(this)
    }
}
