/*
 * Builds a gradient image on the CPU from state set beforehand: the size setters and setVar fill
 * the private fields, startColor and endColor are assigned directly, and forEachRoot reads them
 * all and writes an ARGB bitmap into the output Allocation, ignoring its input. Width and height
 * must be positive before forEachRoot, since Bitmap.createBitmap throws for a size of 0.
 */
package app.touch

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.FieldPacker
import android.renderscript.Float4
import android.renderscript.RenderScript
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

/**
 * The gradient kernel: fills the output with a linear-space gradient from startColor to
 * endColor along the angle, masked to a rounded rectangle of the given corner radius. Its
 * globals are set by index as a script's are: 2 the corner radius, 3 the angle in radians, 4
 * and 5 the colours. It runs on the CPU, so it needs no compiled kernel.
 */
class GradientScript(renderScript: RenderScript) {
    val float4Element: Element = Element.F32_4(renderScript)
    var startColor = Float4()
    var endColor = Float4()
    private var imageWidth = 0
    private var imageHeight = 0
    private var radius = 0f
    private var angle = 0f

    fun setImageWidth(value: Int) {
        imageWidth = value
    }

    fun setImageHeight(value: Int) {
        imageHeight = value
    }

    /**
     * Only indices 2 and 3 are stored; any other index is dropped.
     */
    fun setVar(index: Int, value: Float) {
        when (index) {
            2 -> radius = value
            3 -> angle = value
        }
    }

    /**
     * The colours arrive through startColor and endColor as well, which is what forEachRoot reads.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setVar(index: Int, value: FieldPacker, element: Element, dims: IntArray) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun forEachRoot(input: Allocation, output: Allocation) {
        val width = imageWidth
        val height = imageHeight
        val sinTheta = sin(angle)
        val cosTheta = cos(angle)
        // The projection of the far corner, so that d runs from 0 to 1 across the image.
        val extent = max(1f, (width - 1) * kotlin.math.abs(sinTheta) + (height - 1) * kotlin.math.abs(cosTheta))
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Mirroring an axis whose direction component is negative keeps d at 0 on the
                // corner the gradient starts from; with angle 0, sinTheta is 0 and cosTheta 1, so
                // d is y / (height - 1), e.g. 0.5 on row 50 of a 101-row image.
                val px = if (sinTheta >= 0) x else width - 1 - x
                val py = if (cosTheta >= 0) y else height - 1 - y
                val d = min(max((px * kotlin.math.abs(sinTheta) + py * kotlin.math.abs(cosTheta)) / extent, 0f), 1f)
                val coverage = cornerCoverage(x + 0.5f, y + 0.5f, width, height)
                // Alpha is interpolated linearly and scaled by corner coverage, while the colour
                // channels pass through gamma before packing.
                val alpha = (startColor.w + d * (endColor.w - startColor.w)) * coverage
                pixels[y * width + x] = (channel(alpha) shl 24) or
                        (channel(gamma(startColor.x + d * (endColor.x - startColor.x))) shl 16) or
                        (channel(gamma(startColor.y + d * (endColor.y - startColor.y))) shl 8) or
                        channel(gamma(startColor.z + d * (endColor.z - startColor.z)))
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        output.copyFrom(bitmap)
    }

    /**
     * 1 inside the rounded rectangle, 0 outside, with a one-pixel soft edge at the corners.
     */
    private fun cornerCoverage(x: Float, y: Float, width: Int, height: Int): Float {
        // Clamping the point into the rectangle inset by radius makes distance 0 outside the
        // corner zones; with radius 10, the centre (0.5, 0.5) is 13.4 from (10, 10) and gets
        // coverage 0, while (3.5, 3.5) is 9.2 away and gets 1.
        val cx = min(max(x, radius), width - radius)
        val cy = min(max(y, radius), height - radius)
        val distance = kotlin.math.hypot(x - cx, y - cy)
        return min(max(radius - distance + 0.5f, 0f), 1f)
    }

    /**
     * Negative values become 0 first so pow never sees a negative base; the exponent 1/2.2 lifts
     * mid values, e.g. 0.5 becomes about 0.73.
     */
    private fun gamma(linear: Float) = max(linear, 0f).pow(1 / 2.2f)

    /**
     * Clamps to 0..1 and rounds to the nearest of 0..255, e.g. 0.5 gives 128.
     */
    private fun channel(value: Float) = (min(max(value, 0f), 1f) * 255 + 0.5f).toInt()
}
