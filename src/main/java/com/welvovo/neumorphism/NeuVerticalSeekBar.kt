/*
 * Draws a vertical slider whose fill height follows progress, and sends every touch to a gesture
 * detector built on VerticalSeekBarGestureListener, which receives this view. Setting progress
 * triggers a redraw; attributes from NeuStyleable.neuSeekBar set the enabled state, the track
 * colour and the two fill tints.
 */
package com.welvovo.neumorphism

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import app.rallelor.player.R
import app.touch.NeuStyleable
import app.touch.VerticalSeekBarGestureListener

/**
 * Vertical slider: a rounded track with a fill from the bottom up to the progress, so 0 is at the
 * bottom and 1 at the top. Touch goes through VerticalSeekBarGestureListener.
 */
class NeuVerticalSeekBar(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {
    fun interface ProgressListener {
        fun onProgress(progress: Float)
    }

    /**
     * Values outside 0..1 are stored as given; only onDraw clamps them.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var onProgressListener: ProgressListener? = null

    private val trackWidth: Int = resources.getDimensionPixelSize(R.dimen.neu_seekBar_track_height)

    /**
     * Truncated to whole pixels: a 24 px track gives a border of 2 (2.4 rounded down) and an inner
     * width of 20.
     */
    internal val borderSize: Int
        get() = (trackWidth * 0.1f).toInt()

    /**
     * The thickness of the inner track.
     */
    internal val innerTrackWidth: Int
        get() = trackWidth - borderSize * 2

    /**
     * The length the fill travels, leaving room for its round caps.
     */
    internal val innerTrackHeight: Int
        get() = measuredHeight - borderSize * 2 - innerTrackWidth

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var startTint = Color.rgb(51, 51, 51)
    private var endTint = Color.rgb(153, 153, 153)
    private val gestureDetector = GestureDetectorCompat(context, VerticalSeekBarGestureListener(this))

    init {
        context.theme.obtainStyledAttributes(attrs, NeuStyleable.neuSeekBar, 0, 0).apply {
            try {
                isEnabled = getBoolean(0, isEnabled)
                trackPaint.color = getColor(2, Color.rgb(153, 153, 153))
                startTint = getColor(11, startTint)
                endTint = getColor(5, endTint)
            } finally {
                // The finally releases the TypedArray even when a read throws.
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        val left = (width - trackWidth) / 2f
        val radius = trackWidth / 2f
        canvas.drawRoundRect(RectF(left, 0f, left + trackWidth, height.toFloat()), radius, radius, trackPaint)
        val bottom = height - borderSize.toFloat()
        // With height 200 and a 24 px track, bottom is 198 and innerTrackHeight 176, so progress
        // 0.5 puts top at 198 - 20 - 88 = 90; at 0 the fill is a 20 px circle, and at 1 it reaches
        // the border at 2.
        val top = bottom - innerTrackWidth - innerTrackHeight * progress.coerceIn(0f, 1f)
        // Runs from startTint at the bottom to endTint at the fill's top, and is rebuilt on each
        // draw because top moves with progress.
        fillPaint.shader = LinearGradient(0f, bottom, 0f, top, startTint, endTint, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(left + borderSize, top, left + trackWidth - borderSize, bottom),
                innerTrackWidth / 2f, innerTrackWidth / 2f, fillPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Consumes every event so the gesture listener receives the whole stream.
        return true
    }
}
