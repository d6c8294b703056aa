/*
 * Bundles styling and feature switches for the bottom playback controller; each field has a
 * default, so callers override only the ones they need.
 */
package io.obvibex.player.model

import android.graphics.drawable.Drawable
import androidx.annotation.StyleRes
import io.obvibex.player.core.R

data class BottomControllerAttributes(
    val liveTitle: String = "Live",
    @StyleRes val liveTextAppearance: Int = R.style.MediaPlayerLiveTextAppearance,
    @StyleRes val durationTextAppearance: Int = R.style.MediaPlayerActionTextAppearance,
    val background: Drawable? = null,
    val enableFullScreen: Boolean = true,
    val hasPlaybackSettings: Boolean = false,
    val useDefaultBottomActions: Boolean = true,
    val scrubbingVttUrl: String = "",
    val scrubbingThumbDomain: String = "",
)
