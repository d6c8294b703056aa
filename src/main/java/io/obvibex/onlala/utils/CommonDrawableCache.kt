package io.obvibex.onlala.utils

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache

object CommonDrawableCache {
    /**
     * sizeOf is overridden to count frame bitmap bytes, so this caps the cache at 4096 * 1024 =
     * 4,194,304 bytes.
     */
    private const val CACHE_SIZE = 4096 * 1024
    private var drawableCache: LruCache<String, AnimationDrawable> =
        object : LruCache<String, AnimationDrawable>(CACHE_SIZE) {
            override fun sizeOf(key: String, value: AnimationDrawable): Int {
                var size = 0
                for (i in 0 until value.numberOfFrames) {
                    val frame = value.getFrame(i)
                    if (frame is BitmapDrawable) {
                        val bitmap = frame.bitmap
                        if (bitmap != null) {
                            size += bitmap.rowBytes * bitmap.height
                        }
                    }
                }
                return maxOf(size, 1)
            }
        }

    /**
     * Caches the frame URLs used to build each cached animation, keyed like the drawable cache.
     */
    private val linkCached = mutableMapOf<String, List<String>>()

    fun get(key: String): AnimationDrawable? {
        val cached = drawableCache.get(key)

        // A hit with any recycled frame bitmap is reported as a miss, but the entry stays in the
        // cache.
        return if (cached != null && isDrawableValid(cached)) {
            cached
        } else {
            null
        }
    }

    /**
     * Check if AnimationDrawable is still valid (frames not recycled)
     */
    private fun isDrawableValid(drawable: AnimationDrawable): Boolean {
        // Check if any frame bitmap is recycled
        for (i in 0 until drawable.numberOfFrames) {
            val frame = drawable.getFrame(i)
            if (frame is BitmapDrawable) {
                val bitmap = frame.bitmap
                if (bitmap != null && bitmap.isRecycled) {
                    return false
                }
            }
        }
        return true
    }

    fun getLinkCache(key: String): List<String>? {
        return linkCached[key]
    }

    /**
     * item must be non-null because LruCache.put throws on a null value. Returns the drawable
     * previously cached under key.
     */
    fun put(key: String, item: AnimationDrawable?, urlFrames: List<String>): AnimationDrawable? {
        linkCached[key] = urlFrames
        return drawableCache.put(key, item)
    }

    fun remove(key: String): AnimationDrawable? {
        return drawableCache.remove(key)
    }
}
