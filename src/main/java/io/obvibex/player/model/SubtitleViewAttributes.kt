/*
 * Holds styling for a subtitle view: a text appearance style, gravity, an optional background
 * drawable, padding and pixel margins.
 */
package io.obvibex.player.model

import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import io.obvibex.player.core.R

/**
 * Every default except text appearance and gravity is zero, so a bare instance sets only style and
 * centring.
 */
data class SubtitleViewAttributes(
    @StyleRes val textAppearance: Int = R.style.PlayerSubtitleTextAppearance,
    val gravity: Int = Gravity.CENTER_HORIZONTAL,

    @DrawableRes val background: Int = 0,
    val padding: Int = 0,
    @Px val marginHorizontal: Int = 0,
    @Px val marginVertical: Int = 0,
)
