/*
 * Carries per-playback tuning values and flags; the seek increment is stored in seconds.
 */
package io.obvibex.player.model

data class PlayerOptions(
    val bufferForPlayback: Int = 3,
    val playerSeekIncrement: Int = 10,
    val isLooping: Boolean = false,
    val scaleType: ScaleType = ScaleType.FIT,
    val cacheEnable: Boolean = true,
    val isMute: Boolean = false
) {
    /**
     * Converts seconds to milliseconds using Long arithmetic; for example, the default 10 gives
     * 10000.
     */
    internal fun seekIncrementMs() = playerSeekIncrement * 1000L
}
