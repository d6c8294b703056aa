/*
 * Describes a subtitle track; internal indices and group id locate it among track groups, while
 * its public fields are nullable.
 */
package io.obvibex.player.model

data class SubtitleTrack(
    internal val trackGroupIndex: Int,
    internal val trackIndex: Int,
    internal val trackGroupId: String,
    val id: String?,
    val label: String?,
    val language: String?,
    val isSelected: Boolean = false
)
