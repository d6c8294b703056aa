/*
 * Carries one video track and reports it as the playing track to whichever listener the function
 * is applied to.
 */
package io.obvibex.player.core

import io.obvibex.player.OnMediaPlayerListener
import io.obvibex.player.model.VideoTrack

internal class PlayingVideoTrackNotifier(
    private val track: VideoTrack,
) : (OnMediaPlayerListener) -> Unit {
    override fun invoke(listener: OnMediaPlayerListener) {
        listener.onPlayingVideoTrack(track)
    }
}
