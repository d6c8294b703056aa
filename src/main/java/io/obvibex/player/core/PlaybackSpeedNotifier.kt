/*
 * Captures one playback speed and passes that same value to every listener it is invoked on.
 */
package io.obvibex.player.core

import io.obvibex.player.OnMediaPlayerListener
import io.obvibex.player.model.PlaybackSpeed

internal class PlaybackSpeedNotifier(
    private val speed: PlaybackSpeed,
) : (OnMediaPlayerListener) -> Unit {
    override fun invoke(listener: OnMediaPlayerListener) {
        listener.onPlaybackSpeedChanged(speed)
    }
}
