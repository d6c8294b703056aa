/*
 * Holds one audio track's position by group and track index, plus labels and selection state.
 */
package io.obvibex.player.model

data class AudioTrack(
    internal val trackGroupIndex: Int,
    internal val trackIndex: Int,
    internal val trackGroupId: String,
    val id: String?,
    val label: String?,
    val language: String?,
    val isSelected: Boolean = false,
    val bitRate: Int = 44000
)
