/*
 * Pairs a display title and a selection flag with an untyped payload for one settings entry.
 */
package io.obvibex.player.model

data class SettingItem(
    val title: String,
    val selected: Boolean,
    val data: Any
)
