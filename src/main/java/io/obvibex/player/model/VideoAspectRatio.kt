/*
 * Maps stored integer codes to four aspect ratios and derives a pixel size from a short-side
 * length.
 */
package io.obvibex.player.model

import android.util.Size
import kotlin.jvm.JvmStatic
import kotlin.math.ceil

enum class VideoAspectRatio(private val value: Int, private val width: Int, private val height: Int) {
    AR_16_9(0, 16, 9),
    AR_4_3(1, 4, 3),
    AR_9_16(2, 9, 16),
    AR_3_4(3, 3, 4);

    fun ratio(): Float {
        return width.toFloat() / height
    }

    fun videoSize(minSize: Int): Size {
        // minSize is always the short side: for AR_9_16 and 720 the inverted ratio 16/9 gives
        // Size(720, 1280).
        val scaledRatio = if (ratio() > 1) ratio() else 1f / ratio()
        val width = ceil(minSize * scaledRatio).toInt()
        return Size(
            if (this.width > this.height) width else minSize,
            if (this.width > this.height) minSize else width
        )
    }

    companion object {
        @JvmStatic
        fun fromValue(value: Int): VideoAspectRatio {
            return values().firstOrNull {
                it.value == value
            } ?: AR_16_9
        }
    }
}
