/*
 * Wraps a subtitle track list so the same list can be pushed to any listener through a function
 * call.
 */
package io.obvibex.player.core

import io.obvibex.player.OnMediaPlayerListener
import io.obvibex.player.model.SubtitleTrack

internal class SubtitleTracksNotifier(
    private val subtitleTracks: List<SubtitleTrack>,
) : (OnMediaPlayerListener) -> Unit {
    override fun invoke(listener: OnMediaPlayerListener) {
        listener.onSubtitleTracksChanged(subtitleTracks)
    }
}
