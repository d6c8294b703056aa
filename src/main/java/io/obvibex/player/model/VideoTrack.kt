/*
 * Describes one video track: display metadata, selection state and format details, plus internal
 * group and track indices locating it.
 */
package io.obvibex.player.model

data class VideoTrack(
    internal val trackGroupIndex: Int,
    internal val trackIndex: Int,
    internal val trackGroupId: String,

    val id: String?,
    val label: String?,
    val language: String?,
    val isSelected: Boolean = false,
    val bitRate: Int = 44000,
    val videoResolution: VideoResolution,
    val width: Int,
    val height: Int,
    val frameRate: Float
)
