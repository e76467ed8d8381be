/*
 * Builds linear-gradient bitmaps of a given size, angle and color pair, and caches each result in
 * the shared BitmapCache under a key made from all the arguments. In software mode it computes
 * every pixel on the CPU, interpolating the color channels in a gamma-2.2 linear space. Otherwise
 * it passes the parameters to GradientScript, runs it over a RenderScript allocation, and may blur
 * the result with the shared RenderScriptBlur. getInstance keeps one factory per process, and the
 * blur helper is reused from RenderScriptBlur.instance.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.FieldPacker
import android.renderscript.RenderScript
import app.touch.GradientScript
import app.ui.ViewUtils
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Creates gradients.
 */
class GradientBitmapFactory(context: Context, private val useSoftware: Boolean) {

    /**
     * These are set only when useSoftware is false, and the software path never reads them.
     */
    private lateinit var renderScript: RenderScript
    private lateinit var gradientScript: GradientScript
    private val blurHelper: RenderScriptBlur

    init {

        // Reuses the process-wide blur helper, so this factory and RoundedRectBitmapFactory share
        // one RenderScript context. Whichever factory creates it first decides whether blurring is
        // disabled, because useSoftware only matters at creation.
        var rsb = RenderScriptBlur.instance
        if (rsb == null) {
            rsb = RenderScriptBlur(context.applicationContext, useSoftware)
            RenderScriptBlur.instance = rsb
        }
        blurHelper = rsb

        if (!useSoftware) {
            renderScript = RenderScript.create(context)
            gradientScript = GradientScript(renderScript)
        }
    }

    fun createGradient(width: Int, height: Int, blur: Float, angle: Float, startColor: Int,
            endColor: Int): Bitmap {

        // Floats are formatted with %.0f, so blur 2.4 and blur 2.0 give the same key and share one
        // cached bitmap.
        val key = String.format(Locale.ROOT, "%d_%d_%.0f_%.0f_%d_%d", width, height, blur, angle, startColor, endColor)
        var bmp = BitmapCache.memoryCache.get(key)
        if (bmp != null) {
            return bmp
        }

        if (useSoftware) {
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Colors are interpolated in linear space (gamma 2.2).
            val startAlpha = (startColor shr 24 and 0xff) / 255f
            // Each channel is scaled to 0..1 and raised to 2.2, so 128 becomes about 0.22. Alpha
            // stays linear.
            val startRed = ((startColor shr 16 and 0xff) / 255.0).pow(2.2).toFloat()
            val startGreen = ((startColor shr 8 and 0xff) / 255.0).pow(2.2).toFloat()
            val startBlue = ((startColor and 0xff) / 255.0).pow(2.2).toFloat()
            val endAlpha = (endColor shr 24 and 0xff) / 255f
            val endRed = ((endColor shr 16 and 0xff) / 255.0).pow(2.2).toFloat()
            val endGreen = ((endColor shr 8 and 0xff) / 255.0).pow(2.2).toFloat()
            val endBlue = ((endColor and 0xff) / 255.0).pow(2.2).toFloat()
            val angleRadians = Math.toRadians(angle.toDouble()).toFloat()
            val sinTheta = sin(angleRadians.toDouble()).toFloat()
            val cosTheta = cos(angleRadians.toDouble()).toFloat()
            val pixels = IntArray(width * height)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Projects the pixel onto the angle direction, over the projection of the far
                    // corner. At angle 0, d = y / (height - 1), which gives a top-to-bottom
                    // gradient; at angle 90, d = x / (width - 1).
                    var d = (x * sinTheta + y * cosTheta) / ((width - 1) * abs(sinTheta) + (height - 1) * abs(cosTheta))
                    // The numerator goes negative for angles whose sine or cosine is negative, and
                    // the clamp pins those pixels to the start color.
                    d = min(max(d, 0f), 1f)
                    val alpha = ((startAlpha + d * (endAlpha - startAlpha)) * 255).roundToInt()
                    // Raising to 0.4545 (1/2.2) converts back to gamma space. Halfway from black
                    // to white, 0.5 becomes about 0.73, which rounds to 186.
                    val red = ((startRed + d * (endRed - startRed)).pow(0.45454544f) * 255).roundToInt()
                    val green = ((startGreen + d * (endGreen - startGreen)).pow(0.45454544f) * 255).roundToInt()
                    val blue = ((startBlue + d * (endBlue - startBlue)).pow(0.45454544f) * 255).roundToInt()
                    // Packs ARGB at row-major index y * width + x, which matches the stride of
                    // width passed to setPixels.
                    pixels[y * width + x] = alpha shl 24 or (red shl 16) or
                            (green shl 8) or blue
                }
            }
            bmp.setPixels(pixels, 0, width, 0, 0, width, height)
        } else {
            // The radius is capped at half the smaller side, so a 100x40 bitmap with blur 30 gets
            // radius 20.
            val radius = min(width / 2f, min(height / 2f, blur))
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val bmpAlloc1 = Allocation.createFromBitmap(renderScript, bmp)
            val bmpAlloc2 = Allocation.createTyped(renderScript, bmpAlloc1.type)
            // Each parameter is written to a numbered script global while holding gradientScript's
            // monitor.
            synchronized(gradientScript) {
                gradientScript.setVar(2, radius)
            }
            synchronized(gradientScript) {
                gradientScript.setVar(3, Math.toRadians(angle.toDouble()).toFloat())
            }
            val startColorValue = ViewUtils.toLinearColor(startColor)
            synchronized(gradientScript) {
                gradientScript.startColor = startColorValue
                // 16 bytes hold exactly one four-float value, which matches float4Element.
                val fpa = FieldPacker(16)
                fpa.addF32(startColorValue)
                gradientScript.setVar(4, fpa,
                        gradientScript.float4Element, intArrayOf(1))
            }
            val endColorValue = ViewUtils.toLinearColor(endColor)
            synchronized(gradientScript) {
                gradientScript.endColor = endColorValue
                val fpa = FieldPacker(16)
                fpa.addF32(endColorValue)
                gradientScript.setVar(5, fpa,
                        gradientScript.float4Element, intArrayOf(1))
            }
            gradientScript.setImageWidth(bmp.width)
            gradientScript.setImageHeight(bmp.height)
            // The script reads bmpAlloc1 and writes bmpAlloc2, and copyTo then writes the pixels
            // back into bmp.
            gradientScript.forEachRoot(bmpAlloc1, bmpAlloc2)
            bmpAlloc2.copyTo(bmp)

            // The pass always uses radius 1, and the computed radius only decides whether it runs.
            // blur recycles its input and returns a new bitmap, which is why bmp is reassigned.
            if (radius > 0) {
                bmp = blurHelper.blur(bmp, 1f)
            }
        }

        BitmapCache.memoryCache.put(key, bmp)
        return bmp
    }

    companion object {

        /**
         * The first getInstance call fixes the context and mode, and later calls return that
         * instance whatever arguments they pass.
         */
        var instance: GradientBitmapFactory? = null

        fun getInstance(context: Context, useSoftware: Boolean) =
            instance ?: GradientBitmapFactory(context, useSoftware).also { instance = it }
    }
}
