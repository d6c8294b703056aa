/*
 * Captures one playback action at construction and passes it to each listener it is invoked with.
 */
package io.obvibex.player.core

import io.obvibex.player.OnMediaPlayerListener
import io.obvibex.player.model.PlaybackAction

internal class PlaybackActionNotifier(
    private val action: PlaybackAction,
) : (OnMediaPlayerListener) -> Unit {
    override fun invoke(listener: OnMediaPlayerListener) {
        listener.onPlaybackActionPerform(action)
    }
}
