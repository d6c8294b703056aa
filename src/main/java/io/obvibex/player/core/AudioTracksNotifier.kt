/*
 * Wraps a fixed audio track list so it can be delivered to any listener through a plain function
 * call.
 */
package io.obvibex.player.core

import io.obvibex.player.OnMediaPlayerListener
import io.obvibex.player.model.AudioTrack

internal class AudioTracksNotifier(
    private val audioTracks: List<AudioTrack>,
) : (OnMediaPlayerListener) -> Unit {
    override fun invoke(listener: OnMediaPlayerListener) {
        listener.onAudioTracksChanged(audioTracks)
    }
}
