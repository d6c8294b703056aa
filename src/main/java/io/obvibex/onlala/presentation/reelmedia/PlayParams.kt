/*
 * Holds optional playback inputs: link, watched time and player params.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.player.model.PlayingParams

data class PlayParams(
    val linkPlay: String? = null,
    val timeWatched: Long? = null,
    val params: PlayingParams? = null
)
