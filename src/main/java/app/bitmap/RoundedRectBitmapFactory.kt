/*
 * Draws a filled rounded rectangle at half the requested size, padded by half the blur, blurs it
 * with the shared RenderScriptBlur, then doubles it with filtering. Results are cached in
 * BitmapCache under a key of all the arguments, with floats rounded to whole numbers.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import java.util.Locale
import kotlin.math.min

/**
 * Creates rounded-rects.
 */
class RoundedRectBitmapFactory(context: Context, useSoftware: Boolean) {

    private val blurHelper: RenderScriptBlur

    init {

        var rsb = RenderScriptBlur.instance
        if (rsb == null) {
            rsb = RenderScriptBlur(context.applicationContext, useSoftware)
            RenderScriptBlur.instance = rsb
        }
        blurHelper = rsb
    }

    fun createRoundedRect(width: Int, height: Int, radius: Float, blur: Float,
            color: Int): Bitmap {

        val key = String.format(Locale.ROOT, "%d_%d_%.0f_%.0f_%d", width, height, radius, blur, color)
        var bmp = BitmapCache.memoryCache.get(key)
        if (bmp != null) {
            return bmp
        }

        bmp = createBitmap(width, height, radius, blur, color)
        BitmapCache.memoryCache.put(key, bmp)
        return bmp
    }

    @Suppress("NAME_SHADOWING")
    private fun createBitmap(width: Int, height: Int, radius: Float, blur: Float,
                             color: Int): Bitmap {

        // Drawing happens at half scale. For 200x100 with blur 20, the bitmap is 120x70, the rect
        // spans 10..110 by 10..60, and the output is 240x140, which is 2*blur larger than
        // requested.
        val x = width / 2
        val y = height / 2
        val blurSplit = blur / 2
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        var bmp = Bitmap.createBitmap((x + 2 * blurSplit).toInt(), (y + 2 * blurSplit).toInt(),
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        // The corner radius is halved to match the half-scale drawing and capped at half the
        // bitmap's smaller side.
        val radius = min(bmp.width / 2f, min(bmp.height / 2f, radius / 2))
        canvas.drawRoundRect(blurSplit, blurSplit, x + blurSplit, y + blurSplit, radius, radius, paint)

        // Apply a blur.
        bmp = blurHelper.blur(bmp, blurSplit / 2)

        // Scale up twice, with filtering.
        val bmpTmp = Bitmap.createScaledBitmap(bmp, bmp.width * 2, bmp.height * 2, true)

        return bmpTmp
    }

    companion object {

        /**
         * The first getInstance call fixes the context and mode for every later caller.
         */
        var instance: RoundedRectBitmapFactory? = null

        fun getInstance(context: Context, useSoftware: Boolean) =
            instance ?: RoundedRectBitmapFactory(context, useSoftware).also { instance = it }
    }
}
