/*
 * Wraps a video track list and, when invoked, passes it unchanged to the listener's track-list
 * callback.
 */
package io.obvibex.player.core

import io.obvibex.player.OnMediaPlayerListener
import io.obvibex.player.model.VideoTrack

internal class VideoTracksNotifier(
    private val videoTracks: List<VideoTrack>,
) : (OnMediaPlayerListener) -> Unit {
    override fun invoke(listener: OnMediaPlayerListener) {
        listener.onVideoTracksChanged(videoTracks)
    }
}
