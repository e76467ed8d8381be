/*
 * Paints a gradient-filled rounded rectangle, optionally with a dark and a light soft shadow,
 * behind a FrameLayout's children from one pre-rendered bitmap. Each styling setter and
 * onSizeChanged rebuild that bitmap through createBitmap, while onDraw only paints it; the layout
 * draws its children over it afterwards.
 */
package com.welvovo.neumorphism

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import app.touch.NeuStyleable
import app.bitmap.GradientBitmapFactory
import app.bitmap.RoundedRectBitmapFactory
import app.ui.ViewUtils

class NeuGradientView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet, 0) {
    private val gradientFactory: GradientBitmapFactory
    private val shadowFactory: RoundedRectBitmapFactory

    /**
     * Exactly the view size without shadow, enlarged by the shadow space with shadow; null before
     * the view has a size.
     */
    private var bitmap: Bitmap? = null

    /**
     * Every setter rebuilds the bitmap at once; before measurement the rebuild only clears it.
     */
    var startColor: Int = Color.rgb(51, 51, 51)
        set(value) {
            field = value
            updateBitmap()
        }
    var endColor: Int = Color.rgb(153, 153, 153)
        set(value) {
            field = value
            updateBitmap()
        }
    var angle = 5f
        set(value) {
            field = value
            updateBitmap()
        }
    var shadowOffset = 0f
        set(value) {
            field = value
            updateBitmap()
        }
    var shadowBlur = 0f
        set(value) {
            field = value
            updateBitmap()
        }
    var shadowAlpha = 0.27f
        set(value) {
            field = value
            updateBitmap()
        }
    var lightShadowColor = Color.rgb(170, 170, 170)
        set(value) {
            field = value
            updateBitmap()
        }
    var darkShadowColor = Color.rgb(17, 17, 17)
        set(value) {
            field = value
            updateBitmap()
        }
    var hasShadow = false
        set(value) {
            field = value
            updateBitmap()
        }
    /**
     * In pixels, read with getDimensionPixelSize; used for the shadow corners and as the gradient
     * factory's third argument.
     */
    var cornerRadius = 0
        set(value) {
            field = value
            updateBitmap()
        }

    init {
        gradientFactory = GradientBitmapFactory.getInstance(context.applicationContext, isInEditMode)
        shadowFactory = RoundedRectBitmapFactory.getInstance(context, isInEditMode)

        // A ViewGroup skips onDraw while this flag is set, so without clearing it the gradient
        // would never be painted.
        setWillNotDraw(false)

        // Absent attributes keep the current value; recycle runs in finally even if a read throws.
        context.theme.obtainStyledAttributes(attributeSet,
                NeuStyleable.GradientView, 0, 0).apply {
            try {
                startColor = getColor(2, startColor)
                endColor = getColor(1, endColor)
                angle = getFloat(0, angle)
                shadowOffset = getFloat(9, shadowOffset)
                shadowBlur = getFloat(8, shadowBlur)
                shadowAlpha = getFloat(7, shadowAlpha)
                lightShadowColor = getColor(6, lightShadowColor)
                darkShadowColor = getColor(4, darkShadowColor)
                hasShadow = getBoolean(5, hasShadow)
                cornerRadius =
                        getDimensionPixelSize(3, cornerRadius)
            } finally {
                recycle()
            }
        }
    }

    private fun updateBitmap() {
        createBitmap(measuredWidth, measuredHeight)
        invalidate()
    }

    /**
     * Example with hasShadow: a 300x150 view with shadowOffset 0.04 and shadowBlur 0.08 gives a 6
     * px offset, 12 px blur and 2*12+6 = 30 px of space, so the bitmap is 330x180.
     */
    private fun createBitmap(width: Int, height: Int) {
        bitmap = null

        if (width < 1 || height < 1)
            return

        // Only this branch reads shadowOffset, shadowBlur, shadowAlpha and the shadow colours, so
        // with hasShadow false they have no effect.
        if (hasShadow) {
            val shadowOffsetInPixels = Math.min(width, height) * shadowOffset
            val shadowSizeInPixels = Math.min(width, height) * shadowBlur
            val shadowSpaceInPixels = (2 * shadowSizeInPixels + shadowOffsetInPixels).toInt()

            val result = Bitmap.createBitmap(width + shadowSpaceInPixels, height + shadowSpaceInPixels, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            shadowPaint.alpha = (shadowAlpha * 255).toInt()

            // The dark shadow, offset down and right, is drawn first, the light one at the origin
            // over it, then the gradient over both.
            canvas.drawBitmap(
                    shadowFactory.createRoundedRect(
                        width,
                        height,
                        cornerRadius.toFloat(),
                        shadowSizeInPixels,
                        darkShadowColor
                    ), shadowOffsetInPixels, shadowOffsetInPixels, shadowPaint)
            canvas.drawBitmap(
                    shadowFactory.createRoundedRect(
                        width,
                        height,
                        cornerRadius.toFloat(),
                        shadowSizeInPixels,
                        lightShadowColor
                    ), 0f, 0f, shadowPaint)

            // Here the third argument is cornerRadius, where the bordered button passes half its
            // larger side.
            val gradient =
                gradientFactory.createGradient(
                    width,
                    height,
                    cornerRadius.toFloat(),
                    angle,
                    startColor,
                    endColor
                )
            ViewUtils.drawBitmapCentered(canvas, gradient, null, 2)

            bitmap = result
        } else {
            // Without shadow the gradient fills a bitmap the exact size of the view.
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val gradient =
                gradientFactory.createGradient(
                    width,
                    height,
                    cornerRadius.toFloat(),
                    angle,
                    startColor,
                    endColor
                )
            val canvas = Canvas(result)
            ViewUtils.drawBitmapCentered(canvas, gradient, null, 2)

            bitmap = result
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Local copy of the mutable field so the null check smart-casts.
        val bitmap = bitmap
        if (bitmap != null)
            ViewUtils.drawBitmapCentered(canvas, bitmap, null, 2)
        super.onDraw(canvas)
    }

    /**
     * The bitmap is first built here, because setters called during init run before the view has a
     * size.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        createBitmap(width, height)
    }
}
