/*
 * Names the categories of player settings and links each one to its title string resource.
 */
package io.obvibex.player.model

import io.obvibex.player.core.R

enum class SettingType {
    VIDEO,
    AUDIO,
    SUBTITLE,
    SPEED;

    /**
     * Computed on every read through an exhaustive when, so any new constant must be given a
     * string here before the code compiles.
     */
    val titleRes: Int
        get() = when (this) {
            VIDEO -> {
                R.string.player_setting_video_quality
            }
            AUDIO -> {
                R.string.player_setting_audio
            }
            SUBTITLE -> {
                R.string.player_setting_subtitle
            }
            SPEED -> {
                R.string.player_setting_speed
            }
        }
}
