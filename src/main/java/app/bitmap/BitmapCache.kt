package app.bitmap

import android.graphics.Bitmap
import androidx.collection.LruCache

/**
 * Simple bitmap cache.
 */
object BitmapCache {

    /**
     * Maximum memory usage, in KB.
     */
    val maxKb = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    /**
     * Maximum cache size, in KB.
     */
    private val cacheSize = maxKb / 8

    val memoryCache = object : LruCache<String, Bitmap>(
        cacheSize
    ) {

        // Sizes are in KB to match cacheSize, so the cache holds at most an eighth of the maximum
        // heap.
        override fun sizeOf(s: String, bitmap: Bitmap) = bitmap.byteCount / 1024
    }
}
