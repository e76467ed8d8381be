/*
 * Draws a neumorphic slider: a rounded track with a dark and a light shadow, a gradient fill whose
 * length follows progress, and a round thumb. Size drives the rendering. onSizeChanged calls
 * rebuildBitmaps, which pre-renders the track and thumb bitmaps and then the fill through
 * updateProgressBitmap, so onDraw only blits what is cached. Each style setter calls refresh to
 * redo every bitmap at the current measured size, while the progress setter redoes only the fill.
 * Shapes come from two renderers shared through static instances, and every touch event goes to a
 * GestureDetectorCompat built around a SeekBarGestureListener that holds this view.
 */
package com.welvovo.neumorphism

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import app.bitmap.GradientBitmapFactory
import app.bitmap.RoundedRectBitmapFactory
import app.rallelor.player.R
import app.touch.NeuStyleable
import app.touch.SeekBarGestureListener
import app.ui.ViewUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The constructor needs a non-null AttributeSet and passes a default style attribute of 0, so the
 * view is meant to be inflated from layout XML.
 */
class NeuSeekBar(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {
    fun interface ProgressListener {
        fun onProgress(progress: Float)
    }

    /**
     * Fraction of the inner track that is filled. Each assignment re-renders only the fill, at the
     * current measured size. Before the first layout that size is 0, so updateProgressBitmap
     * returns and the value takes effect when onSizeChanged rebuilds. Negative values are clamped
     * to 0 when drawn; values above 1 are not clamped.
     */
    var progress: Float = 0.toFloat()
        set(value) {
            field = value
            updateProgressBitmap(measuredWidth, measuredHeight)
            invalidate()
        }

    /**
     * Shared renderer, taken from GradientBitmapFactory.instance or created and stored there in
     * init, so every view uses one instance.
     */
    private val gradientRenderer: GradientBitmapFactory
    private val shadowRenderer: RoundedRectBitmapFactory
    /**
     * Track image with both shadows, sized width + completeShadowExtent by trackHeight +
     * completeShadowExtent; it stays null until a positive size is laid out.
     */
    private var trackBitmap: Bitmap? = null
    /**
     * updateProgressBitmap sets only one of progressBitmap and progressDrawable. It uses the
     * drawable for angles within 0.0001 of 0 or 180 and the bitmap for every other angle.
     */
    private var progressBitmap: Bitmap? = null
    private var progressDrawable: Drawable? = null
    /**
     * Square thumb image with its two shadows and two stacked gradient discs; each side is
     * thumbSize + completeShadowExtent.
     */
    private var thumbBitmap: Bitmap? = null

    var onProgressListener: ProgressListener? = null
    /**
     * Also the exact view height while showThumb is true, as onMeasure enforces.
     */
    private val thumbSize: Int = resources.getDimensionPixelSize(R.dimen.neu_seekBar_thumb_size)
    /**
     * Outer track height and the exact view height when the thumb is hidden. borderSize and the
     * inner sizes below are all derived from it.
     */
    private val trackHeight: Int = resources.getDimensionPixelSize(R.dimen.neu_seekBar_track_height)

    /**
     * Each style setter below calls refresh, so every assignment rebuilds all bitmaps; setting
     * several properties in a row rebuilds several times.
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

    var lightShadowColor = Color.rgb(170, 170, 170)
        set(value) {
            field = value
            refresh()
        }

    var darkShadowColor = Color.rgb(17, 17, 17)
        set(value) {
            field = value
            refresh()
        }

    /**
     * The default is captured from startColor's initial value at construction, before XML is read,
     * so a startColor given in XML does not carry over to the tint unless startTint is also given.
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

    /**
     * Showing or hiding the thumb changes the measured height, so this setter requests layout
     * instead of refreshing; if the height actually changes, onSizeChanged rebuilds the bitmaps.
     */
    var showThumb = true
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Ten percent of trackHeight, truncated: a trackHeight of 20 gives 2, and any trackHeight
     * below 10 gives 0.
     */
    internal val borderSize: Int
        get() = (trackHeight * 0.1f).toInt()

    internal val innerTrackHeight: Int
        get() = trackHeight - borderSize * 2

    /**
     * Travel length of the fill and the thumb: the view width minus both borders and one
     * innerTrackHeight, which leaves half a cap at each end. With width 200 and trackHeight 20
     * this is 200 - 4 - 16 = 180.
     */
    internal val innerTrackWidth: Int
        get() = measuredWidth - borderSize * 2 - innerTrackHeight

    private val gestureDetector: GestureDetectorCompat

    /**
     * The setters fire refresh while init runs, but the measured size is still 0 at that point, so
     * rebuildBitmaps only clears the caches and returns.
     */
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
        // property's current value. The TypedArray is recycled in finally even if a read throws.
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, NeuStyleable.neuSeekBar, 0, 0)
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

            showThumb = typedArray.getBoolean(10, showThumb)
            isEnabled = typedArray.getBoolean(0, isEnabled)
        } finally {
            typedArray.recycle()
        }

        // onTouchEvent hands every event to this detector.
        this.gestureDetector = GestureDetectorCompat(context, SeekBarGestureListener(this))
    }

    /**
     * Renders the fill for the current progress, and a non-positive size returns without touching
     * the previous fill. For other angles it builds a bitmap the same size as the track bitmap, so
     * onDraw centers both alike. Into it goes a gradient of width progressWidth +
     * innerTrackHeight, where the extra innerTrackHeight supplies the round caps, so progress 0
     * still shows a circle. With width 200, trackHeight 20 and progress 0.5, progressWidth is 90
     * and the gradient is 106 wide.
     */
    private fun updateProgressBitmap(width: Int, height: Int) {
        if (width < 1 || height < 1) {
            return
        }

        // Vertical gradients (0 and 180 degrees) are drawn with a plain GradientDrawable
        if (abs(angle) < 0.0001) {
            progressBitmap = null
            progressDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startTint, endTint)
            )
                .apply {
                    shape = GradientDrawable.RECTANGLE
                    // Half the shorter side gives fully rounded ends.
                    cornerRadius = min(height, width) / 2f
                }
        } else if (abs(angle - 180f) < 0.0001) {
            progressBitmap = null
            progressDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(startTint, endTint)
            )
                .apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = min(height, width) / 2f
                }
        } else {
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

            val progressWidth = max(0f, gradientWidth * progress).toInt()
            val targetWidth = progressWidth + gradientHeight
            val targetGradient = gradientRenderer.createGradient(
                targetWidth,
                gradientHeight,
                gradientHeight / 2f, angle, startTint, endTint
            )
            // Centers the fill vertically inside the padded bitmap; horizontally it starts past
            // half the shadow margin plus the border.
            val y = (progressCanvas.height - targetGradient.height) / 2f
            progressCanvas.drawBitmap(
                targetGradient,
                completeShadowExtent / 2f + borderSize,
                y,
                null
            )
            progressDrawable = null
            progressBitmap = progressCanvasBitmap
        }
    }

    /**
     * Works at the current measured size, so a call made before layout only clears the caches.
     */
    private fun refresh() {
        rebuildBitmaps(measuredWidth, measuredHeight)

        invalidate()
    }

    // Pre-renders the track and thumb, including their shadows
    private fun rebuildBitmaps(width: Int, height: Int) {
        // The caches are cleared before the size check, so a zero size leaves nothing stale for
        // onDraw.
        trackBitmap = null
        progressBitmap = null
        thumbBitmap = null

        if (width < 1 || height < 1) {
            return
        }

        // Offset and blur are fractions of the view height. With height 40, shadowOffset 0.05 and
        // shadowBlur 0.1 they become 2 px and 4 px, and each bitmap grows by 2 * 4 + 2 = 10 px to
        // hold the blur and the offset.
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

        // The dark shadow is shifted down and right by the offset and the light one is drawn at
        // the origin. Both are drawn before the body, so the body covers their centers.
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
        // The full-size gradient forms the rim. The inset gradient drawn next uses the reversed
        // colors, so the border ring slopes opposite to the inner face.
        ViewUtils.drawBitmapCentered(trackCanvas2, bitmap, null, 2)
        val gradientWidth = width - borderSize * 2
        val gradientHeight = innerTrackHeight

        bitmap = gradientRenderer.createGradient(
            gradientWidth, gradientHeight,
            gradientHeight / 2f, angle, endColor, startColor
        )
        ViewUtils.drawBitmapCentered(trackCanvas2, bitmap, null, 2)

        // The thumb is layered the same way: dark and light shadow, a 45 degree body of thumbSize,
        // then a disc of innerTrackHeight in the tint colors centered on top.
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

        // Rebuilds the fill here so it matches the new size and colors, since progressBitmap was
        // cleared above.
        updateProgressBitmap(width, height)

        trackBitmap = trackCanvasBitmap
        thumbBitmap = shadowCanvasBitmap
    }

    /**
     * Draws back to front: track, fill, thumb. The fill bitmap has the track bitmap's size and is
     * drawn by the same centered call, so the two line up.
     */
    override fun onDraw(canvas: Canvas) {
        trackBitmap?.let {
            ViewUtils.drawBitmapCentered(canvas, it, null, 2)
        }

        progressBitmap?.let {
            ViewUtils.drawBitmapCentered(canvas, it, null, 2)
        }

        progressDrawable?.let {
            // The drawable's bounds are in view coordinates: the left edge sits at borderSize, the
            // top and bottom are inset by (measuredHeight - innerTrackHeight) / 2, and the right
            // edge sits at the thumb center. With height 20, trackHeight 20, innerTrackWidth 180
            // and progress 0.5 this gives top 2, bottom 18 and right 90 + 8 = 98.
            val progressWidth = (max(0f, innerTrackWidth * progress) + innerTrackHeight / 2).toInt()
            val y = (measuredHeight - innerTrackHeight) / 2
            val h = measuredHeight - y
            it.setBounds(borderSize, y, progressWidth, h)
            it.draw(canvas)
        }

        if (showThumb) {
            thumbBitmap?.let {
                // The thumb center runs from borderSize + innerTrackHeight / 2 at progress 0 to
                // measuredWidth - borderSize - innerTrackHeight / 2 at progress 1, which is 10 to
                // 190 for width 200 and trackHeight 20. The bitmap is then shifted by half its own
                // size, shadow margin included.
                val thumbX =
                    max(0f, innerTrackWidth * progress) + innerTrackHeight / 2
                val y = (measuredHeight - it.height) / 2f
                val x = borderSize + thumbX - (it.width / 2f)
                canvas.drawBitmap(it, x, y, null)
            }
        }
        super.onDraw(canvas)
    }

    /**
     * Width follows the parent's spec, but the height is forced to exactly thumbSize or
     * trackHeight, whatever the parent asked for.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(
            widthSpec, if (showThumb) MeasureSpec.makeMeasureSpec(
                thumbSize,
                MeasureSpec.EXACTLY
            ) else MeasureSpec.makeMeasureSpec(
                trackHeight, MeasureSpec.EXACTLY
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

    /**
     * Returns true for every event, so this view keeps receiving the rest of each gesture whatever
     * the detector does with it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return true
    }
}
