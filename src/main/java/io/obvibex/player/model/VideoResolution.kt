/*
 * Buckets a video by its short side into named resolution steps.
 */
package io.obvibex.player.model

import kotlin.math.min

enum class VideoResolution(private val minSize: Int) {
    VR_144P(144),
    VR_240P(240),
    VR_360P(360),
    VR_480P(480),
    VR_720P(720),
    VR_1080P(1080),
    VR_1440P(1440),
    VR_2160P(2160),
    VR_4320P(4320);

    fun getMinSize(): Int = minSize

    companion object {
        fun fromVideoSize(width: Int, height: Int): VideoResolution {
            // The smallest step at least the short side wins, so 1920x1080 gives VR_1080P, while
            // anything above 4320 still gets VR_4320P.
            return values().firstOrNull {
                it.getMinSize() >= min(width, height)
            } ?: VR_4320P
        }
    }
}
