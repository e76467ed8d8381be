/*
 * Blurs bitmaps with RenderScript's blur intrinsic, or returns them unchanged when built with
 * disabled set. One context and one intrinsic are created at construction and reused for every
 * call, and the bitmap factories store a shared instance on first use.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Applies a blur.
 */
class RenderScriptBlur(context: Context, private val disabled: Boolean) {

    /**
     * These are initialized only when disabled is false, and blur returns early before touching
     * them otherwise.
     */
    private lateinit var renderScript: RenderScript
    private lateinit var scriptIntrinsicBlur: ScriptIntrinsicBlur

    init {

        if (!disabled) {
            renderScript = RenderScript.create(context)
            scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        }
    }

    @Suppress("NAME_SHADOWING")
    fun blur(bitmap: Bitmap, blurRadius: Float): Bitmap {

        if (disabled) {
            return bitmap
        }

        // Apply a blur.
        var blurRadius = blurRadius
        var bmpIn = bitmap
        // Passes combine like the square root of the sum of squared radii. A request of 40 runs
        // 25, leaving about 31.2; then 25 again, leaving about 18.7; then 18.7, which leaves 0 and
        // stops.
        while (blurRadius > 0) {
            // The maximum blur radius of the RenderScript API is 25.
            // So applying the blurer multiple times is necessary to achieve
            // the requested blur.
            val r = min(blurRadius, 25f)
            val bmpOut = Bitmap.createBitmap(bmpIn.width, bmpIn.height, bmpIn.config)
            val bmpAllocIn = Allocation.createFromBitmap(renderScript, bmpIn)
            val bmpAllocOut = Allocation.createFromBitmap(renderScript, bmpOut)
            scriptIntrinsicBlur.setRadius(r)
            scriptIntrinsicBlur.setInput(bmpAllocIn)
            scriptIntrinsicBlur.forEach(bmpAllocOut)
            bmpAllocOut.copyTo(bmpOut)
            // Every input is recycled, including the caller's bitmap on the first pass, so callers
            // must use only the returned bitmap.
            bmpIn.recycle()
            bmpIn = bmpOut
            blurRadius = sqrt(blurRadius * blurRadius - r * r)
        }

        return bmpIn
    }

    companion object {

        var instance: RenderScriptBlur? = null
    }
}
