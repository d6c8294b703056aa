/*
 * Defines video resolution tiers by pixel size and picks a tier from a video's dimensions.
 */
package com.obvibex.io.onappdata.model.constant

import kotlin.math.min
import kotlinx.serialization.Serializable

@Serializable(with = VideoResolutionSerializer::class)
enum class VideoResolution(val minSize: Int) {
    VR_144P(144),
    VR_240P(240),
    VR_360P(360),
    VR_480P(480),
    VR_720P(720),
    VR_1080P(1080),
    VR_1440P(1440),
    VR_2160P(2160),
    VR_4320P(4320);

    companion object {
        // Smallest resolution covering the shorter side of the video
        internal fun fromVideoSize(width: Int, height: Int): VideoResolution {
            val shorterSide = min(width, height)
            // Relies on ascending declaration order: 1920x1080 gives VR_1080P, 1280x700 gives
            // VR_720P, and a shorter side above 4320 falls back to VR_4320P.
            return values().firstOrNull { it.minSize >= shorterSide } ?: VR_4320P
        }
    }
}
