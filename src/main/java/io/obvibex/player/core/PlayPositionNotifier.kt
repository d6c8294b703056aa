/*
 * When invoked, reads the view's current player position and forwards it to the listener; if the
 * view has no player, nothing is sent.
 */
package io.obvibex.player.core

import io.obvibex.player.OnMediaPlayerListener

internal class PlayPositionNotifier(
    private val playerView: MediaPlayerView,
) : (OnMediaPlayerListener) -> Unit {
    override fun invoke(listener: OnMediaPlayerListener) {
        // Position is reported in seconds
        playerView.player?.currentPosition?.let {
            listener.onPlayPositionChanged(it / 1000)
        }
    }
}
