/*
 * Draws a pill-shaped neumorphic button whose look for the normal, pressed and checked states is
 * pre-rendered into three bitmaps by createBitmaps, then picked and painted in onDraw. Every
 * styling setter rebuilds all three bitmaps from the measured size and invalidates, and
 * onSizeChanged rebuilds them for a new size. State changes through setPressed, setChecked, toggle
 * and performClick only invalidate. Each bitmap is a stack of layers from the shared gradient and
 * rounded-rect factories, later layers painted over earlier ones, and the superclass draws the
 * text on top.
 */
package com.welvovo.neumorphism

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Checkable
import app.touch.NeuStyleable
import app.bitmap.GradientBitmapFactory
import app.bitmap.RoundedRectBitmapFactory
import app.ui.ViewUtils
import androidx.appcompat.widget.AppCompatButton

/**
 * The button superclass has no checked state of its own, so the private checked flag with
 * isChecked, setChecked and toggle is the whole Checkable behaviour.
 */
class NeuBorderedRoundButton(context: Context, attributeSet: AttributeSet) : AppCompatButton(context, attributeSet, 0), Checkable {
    private val gradientFactory: GradientBitmapFactory
    private val shadowFactory: RoundedRectBitmapFactory

    /**
     * One bitmap per visual state, each larger than the view by the shadow space; null until the
     * view is at least 1x1 px.
     */
    private var pressedBitmap: Bitmap? = null
    private var checkedBitmap: Bitmap? = null

    /**
     * Each styling setter stores the value and calls updateBitmaps, so assigning several
     * properties in a row rebuilds all three bitmaps once per assignment.
     */
    var startColor = Color.rgb(51, 51, 51)
        set(value) {
            field = value
            updateBitmaps()
        }

    var endColor = Color.rgb(153, 153, 153)
        set(value) {
            field = value
            updateBitmaps()
        }

    var angle = 5f
        set(value) {
            field = value
            updateBitmaps()
        }

    /**
     * shadowOffset and shadowBlur are fractions of the shorter side, not pixels; with both at 0
     * the shadows add no space to the bitmaps.
     */
    var shadowOffset = 0f
        set(value) {
            field = value
            updateBitmaps()
        }

    var shadowBlur = 0f
        set(value) {
            field = value
            updateBitmaps()
        }

    /**
     * Multiplied by 255 into the paint alpha of both shadow layers, so 0.27 becomes 68 after
     * truncation.
     */
    var shadowAlpha = 0.27f
        set(value) {
            field = value
            updateBitmaps()
        }

    var lightShadowColor = Color.rgb(170, 170, 170)
        set(value) {
            field = value
            updateBitmaps()
        }

    var darkShadowColor = Color.rgb(17, 17, 17)
        set(value) {
            field = value
            updateBitmaps()
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            updateBitmaps()
        }

    /**
     * Icon width as a fraction of the view width; the icon height follows the drawable's aspect
     * ratio.
     */
    var iconSize = 0.5f
        set(value) {
            field = value
            updateBitmaps()
        }

    /**
     * When true, the normal and pressed faces get an extra tint layer and a face three border
     * widths smaller instead of one.
     */
    var highlight = false
        set(value) {
            field = value
            updateBitmaps()
        }

    /**
     * startTint and endTint copy startColor and endColor's declared initial values once; later
     * assignments to startColor or endColor, including those read from XML in init, do not change
     * them.
     */
    var startTint = startColor
        set(value) {
            field = value
            updateBitmaps()
        }

    var endTint = endColor
        set(value) {
            field = value
            updateBitmaps()
        }

    private var normalBitmap: Bitmap? = null

    /**
     * When true, performClick flips the checked state before click listeners run.
     */
    var toggleOnClick = false
    private var checked = false

    /**
     * Copy of the value passed to setPressed, read by onDraw to choose the pressed bitmap.
     */
    private var pressed = false

    /**
     * Runs after the property initializers, so the defaults passed to the attribute reads are the
     * declared values. The view is not measured yet, so each setter's createBitmaps call only
     * clears the bitmaps and returns; the first real build happens in onSizeChanged.
     */
    init {
        gradientFactory = GradientBitmapFactory.getInstance(context.applicationContext, isInEditMode)
        shadowFactory = RoundedRectBitmapFactory.getInstance(context, isInEditMode)
        gravity = Gravity.CENTER
        isClickable = true
        isFocusable = true


        // Absent attributes keep the current value, and recycle runs in finally even if a read
        // throws.
        context.theme.obtainStyledAttributes(attributeSet, NeuStyleable.BorderedRoundButton, 0, 0).apply {
            try {
                startColor = getColor(3, startColor)
                endColor = getColor(2, endColor)
                angle = getFloat(1, angle)
                shadowOffset = getFloat(12, shadowOffset)
                shadowBlur = getFloat(11, shadowBlur)
                shadowAlpha = getFloat(10, shadowAlpha)
                lightShadowColor = getColor(9, lightShadowColor)
                darkShadowColor = getColor(4, darkShadowColor)

                // getDrawable takes no default, so an absent attribute sets icon to null.
                icon = getDrawable(7)
                iconSize = getFloat(8, iconSize)
                startTint = getColor(13, startTint)
                endTint = getColor(5, endTint)
                toggleOnClick = getBoolean(0, toggleOnClick)
                highlight = getBoolean(6, highlight)
            } finally {
                recycle()
            }
        }
    }

    /**
     * measuredWidth and measuredHeight are 0 before the first measure pass, so setters called then
     * leave no bitmaps.
     */
    private fun updateBitmaps() {
        createBitmaps(measuredWidth, measuredHeight)
        invalidate()
    }

    /**
     * Example: a 200x100 view with shadowOffset 0.05 and shadowBlur 0.1 gives a 5 px offset, 10 px
     * blur and 2*10+5 = 25 px of space, so each bitmap is 225x125; borderWidth is 100/20 = 5 and
     * cornerRadius 50, half the height.
     */
    private fun createBitmaps(width: Int, height: Int) {
        // Cleared first so that a size under 1 px leaves onDraw with nothing to draw instead of
        // bitmaps for an old size.
        normalBitmap = null
        pressedBitmap = null
        checkedBitmap = null

        if (width < 1 || height < 1)
            return

        val shadowOffsetInPixels = Math.min(width, height) * shadowOffset
        val shadowSizeInPixels = Math.min(width, height) * shadowBlur
        val shadowSpaceInPixels = (2 * shadowSizeInPixels + shadowOffsetInPixels).toInt()
        val normal = Bitmap.createBitmap(width + shadowSpaceInPixels, height + shadowSpaceInPixels, Bitmap.Config.ARGB_8888)
        val pressed = Bitmap.createBitmap(width + shadowSpaceInPixels, height + shadowSpaceInPixels, Bitmap.Config.ARGB_8888)
        val checked = Bitmap.createBitmap(width + shadowSpaceInPixels, height + shadowSpaceInPixels, Bitmap.Config.ARGB_8888)
        val normalCanvas = Canvas(normal)
        val pressedCanvas = Canvas(pressed)
        val checkedCanvas = Canvas(checked)

        // Integer division, so views under 20 px tall get a border width of 0.
        val borderWidth = height / 20
        val cornerRadius = Math.min(width, height) / 2f

        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        shadowPaint.alpha = (shadowAlpha * 255).toInt()

        // The dark shadow is shifted by the offset and the light one sits at the origin; both go
        // on normal and checked only, so the pressed bitmap has no outer shadow.
        val darkBitmap = shadowFactory.createRoundedRect(width, height, cornerRadius, shadowSizeInPixels, darkShadowColor)
        normalCanvas.drawBitmap(darkBitmap, shadowOffsetInPixels, shadowOffsetInPixels, shadowPaint)
        checkedCanvas.drawBitmap(darkBitmap, shadowOffsetInPixels, shadowOffsetInPixels, shadowPaint)

        val lightBitmap = shadowFactory.createRoundedRect(width, height, cornerRadius, shadowSizeInPixels, lightShadowColor)
        normalCanvas.drawBitmap(lightBitmap, 0f, 0f, shadowPaint)
        checkedCanvas.drawBitmap(lightBitmap, 0f, 0f, shadowPaint)

        val gradientSize = Math.max(width, height) / 2f
        var gradient = gradientFactory.createGradient(width, height, gradientSize, angle, startColor, endColor)
        // The full-size base gradient goes on all three bitmaps, and the smaller layers drawn next
        // are painted over it.
        ViewUtils.drawBitmapCentered(normalCanvas, gradient, null, 2)
        ViewUtils.drawBitmapCentered(pressedCanvas, gradient, null, 2)
        ViewUtils.drawBitmapCentered(checkedCanvas, gradient, null, 2)

        // The face colours run endColor to startColor on normal and startColor to endColor on
        // pressed, in both branches; only the layer sizes and the extra tint layer differ.
        if (highlight) {
            gradient = gradientFactory.createGradient(width - borderWidth, height - borderWidth, gradientSize, angle, startTint, endTint)
            ViewUtils.drawBitmapCentered(normalCanvas, gradient, null, 2)
            ViewUtils.drawBitmapCentered(pressedCanvas, gradient, null, 2)

            gradient = gradientFactory.createGradient(width - borderWidth * 3, height - borderWidth * 3, gradientSize, angle, endColor, startColor)
            ViewUtils.drawBitmapCentered(normalCanvas, gradient, null, 2)

            gradient = gradientFactory.createGradient(width - borderWidth * 3, height - borderWidth * 3, gradientSize, angle, startColor, endColor)
            ViewUtils.drawBitmapCentered(pressedCanvas, gradient, null, 2)
        } else {
            gradient = gradientFactory.createGradient(width - borderWidth, height - borderWidth, gradientSize, angle, endColor, startColor)
            ViewUtils.drawBitmapCentered(normalCanvas, gradient, null, 2)

            gradient = gradientFactory.createGradient(width - borderWidth, height - borderWidth, gradientSize, angle, startColor, endColor)
            ViewUtils.drawBitmapCentered(pressedCanvas, gradient, null, 2)
        }

        // The checked bitmap gets the tint face whatever highlight is set to.
        gradient = gradientFactory.createGradient(width - borderWidth, height - borderWidth, gradientSize, angle, startTint, endTint)
        ViewUtils.drawBitmapCentered(checkedCanvas, gradient, null, 2)

        val icon = icon
        if (icon != null) {
            // For example a 200 px wide view with iconSize 0.5 and a 24x24 drawable gives a
            // 100x100 icon.
            val drawableWidth = (width * iconSize).toInt()
            val drawableHeight = (icon.intrinsicHeight.toFloat() / icon.intrinsicWidth * drawableWidth).toInt()

            // The drawable's tint is changed in place, so it is left tinted with startColor after
            // this method.
            icon.setTint(startTint)
            ViewUtils.drawCentered(normalCanvas, icon, drawableWidth, drawableHeight)
            ViewUtils.drawCentered(pressedCanvas, icon, drawableWidth, drawableHeight)
            icon.setTint(startColor)
            ViewUtils.drawCentered(checkedCanvas, icon, drawableWidth, drawableHeight)
        }

        normalBitmap = normal
        pressedBitmap = pressed
        checkedBitmap = checked
    }

    /**
     * Pressed takes priority over checked, so a checked button shows the pressed bitmap while
     * held; super.onDraw then paints the text over it.
     */
    override fun onDraw(canvas: Canvas) {
        val bitmap = if (pressed) pressedBitmap else if (checked) checkedBitmap else normalBitmap
        if (bitmap != null)
            ViewUtils.drawBitmapCentered(canvas, bitmap, null, 2)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        createBitmaps(width, height)
    }

    /**
     * Toggling before super.performClick means click listeners already see the new checked state.
     */
    override fun performClick(): Boolean {
        if (toggleOnClick)
            toggle()
        return super.performClick()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Only invalidates, since all three bitmaps already exist and switching between them needs no
     * rebuild.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        invalidate()
    }

    /**
     * The superclass keeps its own pressed state; the local field records the same value for
     * onDraw.
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        this.pressed = pressed
        invalidate()
    }

    override fun toggle() {
        setChecked(!checked)
    }
}
