/*
 * Pairs a start-to-end time range with a thumbnail file and an x, y, w, h area.
 */
package io.obvibex.player.internal.scrubbing

data class PreviewThumb(
    val startTime: Long,
    val endTime: Long,
    val thumbFileName: String,
    val x: Int,
    val y: Int,
    val w: Int,
    val h: Int
)
