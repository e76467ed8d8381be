/*
 * Draws an on/off switch with the same neumorphic look as the slider: a shadowed track, a gradient
 * fill and a round thumb placed by an internal progress between 0 and 1. rebuildBitmaps
 * pre-renders the track and thumb on size or style changes, and buildProgressBitmap re-renders the
 * fill each time progress is set. Touches go to a GestureDetectorCompat built around a
 * SwitchGestureListener. On release or cancel, and when an animateTo animation ends, updateChecked
 * snaps progress to 0 or 1 and reports a change of state to onChangeListener. setChecked goes
 * through animateTo, so the listener hears of the change only once the animation finishes.
 */
package com.welvovo.neumorphism

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import app.bitmap.GradientBitmapFactory
import app.bitmap.RoundedRectBitmapFactory
import app.rallelor.player.R
import app.touch.NeuStyleable
import app.touch.SwitchGestureListener
import app.ui.ViewUtils
import kotlin.math.max

/**
 * Reads its attributes from the same NeuStyleable.neuSeekBar set and its sizes from the seek bar
 * dimensions, and it has no showThumb option.
 */
class NeuSwitch(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {
    fun interface CheckedChangeListener {
        fun onCheckedChanged(checked: Boolean)
    }

    var onChangeListener: CheckedChangeListener? = null
    /**
     * Drives both the fill length and the thumb position, and each assignment rebuilds the fill
     * bitmap and redraws. It holds in-between values while animateTo runs, and only updateChecked
     * forces it to exactly 0 or 1.
     */
    internal var progress: Float = initialValue.toFloat()
        set(value) {
            field = value
            buildProgressBitmap(measuredWidth, measuredHeight)
            invalidate()
        }
    private val gradientRenderer: GradientBitmapFactory
    private val shadowRenderer: RoundedRectBitmapFactory

    /**
     * Cached images, all null until a positive size is laid out; the fill is rebuilt separately
     * from the other two.
     */
    private var trackBitmap: Bitmap? = null
    private var progressBitmap: Bitmap? = null
    private var thumbBitmap: Bitmap? = null

    /**
     * The view height is always exactly thumbSize (see onMeasure), while trackHeight sets the
     * track and the sizes derived from it.
     */
    private val thumbSize: Int = resources.getDimensionPixelSize(R.dimen.neu_seekBar_thumb_size)
    private val trackHeight: Int = resources.getDimensionPixelSize(R.dimen.neu_seekBar_track_height)

    /**
     * Last state reported to onChangeListener. Only updateChecked changes it, and it starts false
     * to match the initial progress of 0.
     */
    private var checked: Boolean = false

    /**
     * Each style setter rebuilds every bitmap through refresh. While init runs the size is still
     * 0, so those calls only clear the caches.
     */
    var startColor: Int = Color.rgb(51, 51, 51)
        set(value) {
            field = value
            refresh()
        }

    var endColor: Int = Color.rgb(153, 153, 153)
        set(value) {
            field = value
            refresh()
        }

    var angle: Float = 5.0f
        set(value) {
            field = value
            refresh()
        }

    var shadowAlpha: Float = 0.27f
        set(value) {
            field = value
            refresh()
        }

    var darkShadowColor = Color.rgb(17, 17, 17)
        set(value) {
            field = value
            refresh()
        }

    var lightShadowColor = Color.rgb(170, 170, 170)
        set(value) {
            field = value
            refresh()
        }

    /**
     * The default comes from startColor's initial value at construction, so a startColor given in
     * XML does not change the tint unless startTint is also set.
     */
    var startTint: Int = startColor
        set(value) {
            field = value
            refresh()
        }

    var endTint: Int = endColor
        set(value) {
            field = value
            refresh()
        }

    var shadowOffset = 0f
        set(value) {
            field = value
            refresh()
        }

    var shadowBlur = 0f
        set(value) {
            field = value
            refresh()
        }

    internal val borderSize: Int
        get() = (trackHeight * 0.1f).toInt()

    internal val innerTrackHeight: Int
        get() = trackHeight - borderSize * 2

    /**
     * Travel length of the thumb: with width 200 and trackHeight 20 it is 200 - 4 - 16 = 180.
     */
    internal val innerTrackWidth: Int
        get() = measuredWidth - borderSize * 2 - innerTrackHeight

    // Snaps the thumb to the nearest end and notifies the listener on a change
    private fun updateChecked() {
        // A progress of exactly 0.5 counts as checked. The snap goes through the progress setter,
        // so the fill is rebuilt even when progress already sat at that end.
        val nowChecked = progress >= 0.5f
        progress = if (nowChecked) 1.0f else 0.0f
        if (checked != nowChecked) {
            checked = nowChecked
            // The listener runs after checked is updated, so it sees the new state. It is not
            // called when the state is unchanged, for example after a drag that ends on the same
            // side.
            onChangeListener?.onCheckedChanged(nowChecked)
        }
    }

    private val gestureDetector: GestureDetectorCompat

    init {
        val isInEditMode = isInEditMode
        gradientRenderer = GradientBitmapFactory.instance
            ?: GradientBitmapFactory(context.applicationContext, isInEditMode).also {
                GradientBitmapFactory.instance = it
            }
        shadowRenderer = RoundedRectBitmapFactory.instance
            ?: RoundedRectBitmapFactory(context, isInEditMode).also {
                RoundedRectBitmapFactory.instance = it
            }

        isClickable = true
        isFocusable = true

        // Attributes are read by index from NeuStyleable.neuSeekBar, each falling back to the
        // property's current value, and the TypedArray is recycled even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, NeuStyleable.neuSeekBar, 0, 0)
        try {
            startColor = typedArray.getColor(3, startColor)
            endColor = typedArray.getColor(2, endColor)
            angle = typedArray.getFloat(1, angle)

            shadowOffset = typedArray.getFloat(9, shadowOffset)
            shadowBlur = typedArray.getFloat(8, shadowBlur)
            shadowAlpha = typedArray.getFloat(7, shadowAlpha)
            lightShadowColor = typedArray.getColor(6, lightShadowColor)
            darkShadowColor = typedArray.getColor(4, darkShadowColor)

            startTint = typedArray.getColor(11, startTint)
            endTint = typedArray.getColor(5, endTint)

            isEnabled = typedArray.getBoolean(0, isEnabled)
        } finally {
            typedArray.recycle()
        }

        // onTouchEvent passes every event here before it checks for release.
        this.gestureDetector = GestureDetectorCompat(context, SwitchGestureListener(this))
    }

    // Pre-renders the track and thumb, including their shadows
    private fun rebuildBitmaps(width: Int, height: Int) {
        // The caches are cleared before the size check, so a zero size leaves nothing stale to
        // draw.
        trackBitmap = null
        progressBitmap = null
        thumbBitmap = null

        if (width < 1 || height < 1) {
            return
        }

        // Offset and blur scale with the view height. Height 40 with 0.05 and 0.1 gives 2 px and 4
        // px, and a 10 px margin around each bitmap.
        val effectiveShadowOffset = height * shadowOffset
        val effectiveShadowBlur = height * shadowBlur
        val completeShadowExtent = (2 * effectiveShadowBlur + effectiveShadowOffset).toInt()

        val trackCanvasBitmap =
            Bitmap.createBitmap(
                width + completeShadowExtent,
                trackHeight + completeShadowExtent,
                Bitmap.Config.ARGB_8888
            )
        val trackCanvas2: Canvas = Canvas(trackCanvasBitmap)

        val shadowCanvasBitmap: Bitmap = Bitmap.createBitmap(
            thumbSize + completeShadowExtent,
            thumbSize + completeShadowExtent,
            Bitmap.Config.ARGB_8888
        )
        val shadowCanvas = Canvas(shadowCanvasBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Both shadows share this alpha; the default 0.27 gives 68 of 255.
        paint.alpha = (shadowAlpha * 255).toInt()

        // The dark shadow is shifted by the offset and the light one sits at the origin, both
        // under the body that follows.
        var bitmap: Bitmap =
            shadowRenderer.createRoundedRect(
                width, trackHeight, trackHeight / 2f,
                effectiveShadowBlur,
                darkShadowColor
            )
        trackCanvas2.drawBitmap(
            bitmap,
            effectiveShadowOffset,
            effectiveShadowOffset,
            paint
        )

        bitmap = shadowRenderer.createRoundedRect(
            width, trackHeight, trackHeight / 2f,
            effectiveShadowBlur,
            lightShadowColor
        )
        trackCanvas2.drawBitmap(bitmap, 0.0f, 0.0f, paint)

        bitmap = gradientRenderer.createGradient(
            width, trackHeight, trackHeight / 2f, angle,
            startColor, endColor
        )
        // The full-size gradient is the rim, and the inset gradient with swapped colors draws the
        // inner face, which leaves a ring of borderSize.
        ViewUtils.drawBitmapCentered(trackCanvas2, bitmap, null, 2)
        val gradientWidth = width - borderSize * 2
        val gradientHeight = innerTrackHeight

        bitmap = gradientRenderer.createGradient(
            gradientWidth, gradientHeight,
            gradientHeight / 2f, angle, endColor, startColor
        )
        ViewUtils.drawBitmapCentered(trackCanvas2, bitmap, null, 2)

        // Thumb layers: dark and light shadow, a 45 degree body of thumbSize, then a disc of
        // innerTrackHeight in the tint colors centered on top.
        bitmap = shadowRenderer.createRoundedRect(
            thumbSize, thumbSize, thumbSize / 2f,
            effectiveShadowBlur,
            darkShadowColor
        )
        shadowCanvas.drawBitmap(
            bitmap,
            effectiveShadowOffset,
            effectiveShadowOffset,
            paint
        )

        bitmap = shadowRenderer.createRoundedRect(
            thumbSize, thumbSize, thumbSize / 2f,
            effectiveShadowBlur,
            lightShadowColor
        )
        shadowCanvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
        val thumbNormal = gradientRenderer.createGradient(
            thumbSize, thumbSize, thumbSize / 2f, 45f,
            startColor, endColor
        )
        ViewUtils.drawBitmapCentered(shadowCanvas, thumbNormal, null, 2)
        val thumbFocused = gradientRenderer.createGradient(
            gradientHeight, gradientHeight,
            gradientHeight / 2f, 45f, startTint, endTint
        )
        ViewUtils.drawBitmapCentered(shadowCanvas, thumbFocused, null, 2)

        // The fill is rebuilt here because progressBitmap was cleared above and must match the new
        // size and colors.
        buildProgressBitmap(width, height)

        trackBitmap = trackCanvasBitmap
        thumbBitmap = shadowCanvasBitmap
    }

    /**
     * Always renders the fill as a bitmap, whatever the angle. The bitmap is track-sized, so
     * onDraw centers it exactly over the track. A non-positive size returns without touching the
     * previous bitmap.
     */
    private fun buildProgressBitmap(width: Int, height: Int) {
        if (width < 1 || height < 1) {
            return
        }

        val effectiveShadowOffset = shadowOffset * height
        val effectiveShadowBlur = shadowBlur * height
        val completeShadowExtent = (effectiveShadowBlur * 2 + effectiveShadowOffset).toInt()
        val gradientHeight = innerTrackHeight
        val gradientWidth = innerTrackWidth

        val progressCanvasBitmap = Bitmap.createBitmap(
            width + completeShadowExtent,
            trackHeight + completeShadowExtent,
            Bitmap.Config.ARGB_8888
        )
        val progressCanvas = Canvas(progressCanvasBitmap)

        // The fill is progress * innerTrackWidth plus one innerTrackHeight for the caps. With
        // width 200 and trackHeight 20, progress 0 gives a 16 px circle and progress 1 gives 196
        // px, which reaches from borderSize to width - borderSize.
        val progressWidth = max(0f, gradientWidth * progress).toInt()
        val targetWidth = progressWidth + gradientHeight
        val targetGradient = gradientRenderer.createGradient(
            targetWidth,
            gradientHeight,
            gradientHeight / 2f, angle, startTint, endTint
        )
        val y = (progressCanvas.height - targetGradient.height) / 2f
        progressCanvas.drawBitmap(
            targetGradient,
            completeShadowExtent / 2f + borderSize,
            y,
            null
        )

        progressBitmap = progressCanvasBitmap
    }

    /**
     * Draws back to front: track, fill, then the thumb, which is always shown.
     */
    override fun onDraw(canvas: Canvas) {
        trackBitmap?.let {
            ViewUtils.drawBitmapCentered(canvas, it, null, 2)
        }

        progressBitmap?.let {
            ViewUtils.drawBitmapCentered(canvas, it, null, 2)
        }

        thumbBitmap?.let {
            // The thumb center moves from borderSize + innerTrackHeight / 2 at progress 0 to
            // measuredWidth minus that amount at progress 1, which is 10 to 190 for width 200 and
            // trackHeight 20.
            val thumbX =
                max(0f, innerTrackWidth * progress) + innerTrackHeight / 2
            val y = (measuredHeight - it.height) / 2f
            val x = borderSize + thumbX - (it.width / 2f)
            canvas.drawBitmap(it, x, y, null)
        }

        super.onDraw(canvas)
    }

    /**
     * Width follows the parent's spec, and the height is always exactly thumbSize.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(
            widthSpec,
            MeasureSpec.makeMeasureSpec(
                thumbSize,
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * Every size change re-renders all cached bitmaps at the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        rebuildBitmaps(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)

        // Masking drops the pointer-index bits. Release or cancel is handled after the gesture
        // listener has seen the event, then progress snaps to the nearer end.
        val action = event.action and MotionEvent.ACTION_MASK
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            updateChecked()
        }
        // Every event is consumed, so the view keeps receiving the gesture up to the release that
        // snaps it.
        return true
    }

    private fun refresh() {
        rebuildBitmaps(measuredWidth, measuredHeight)

        invalidate()
    }

    /**
     * Uses the platform's short animation time. The checked state and the listener change only
     * when the animation ends, through updateChecked.
     */
    fun setChecked(checked: Boolean) {
        animateTo(
            if (checked) 1.0f else 0.0f,
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        )
    }

    /**
     * The running animation, kept so that the next animateTo can stop it.
     */
    private var animator: ValueAnimator? = null

    /**
     * Each frame writes animatedValue into progress, so every frame rebuilds the fill bitmap and
     * redraws. Because the targets used here are exactly 0 or 1, the final snap keeps the target
     * value.
     */
    internal fun animateTo(progress: Float, duration: Long) {
        // Starts from the current progress, so a call mid-drag or mid-animation continues from
        // where the thumb is. A running animation is dropped first, its listeners removed so that
        // it neither snaps nor notifies.
        animator?.run { removeAllListeners(); cancel() }
        animator = ValueAnimator.ofFloat(this.progress, progress)
            .setDuration(duration)
            .also {
                it.addUpdateListener { updateObj -> this.progress = updateObj.animatedValue as Float }
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // On a normal end this snaps progress and notifies the listener if the checked
                    // state changed.
                    override fun onAnimationEnd(animation: Animator) = updateChecked()
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }.apply { start() }
    }

    companion object {
        /**
         * Starting progress for every instance: 0 puts the thumb at the unchecked end, matching
         * checked = false.
         */
        private val initialValue = 0
    }
}
