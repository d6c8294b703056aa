/*
 * Holds one visibility flag and hands it to the listener's playback-control callback when invoked.
 */
package io.obvibex.player.core

import io.obvibex.player.OnMediaPlayerListener

internal class ControllerVisibilityNotifier(
    private val controllerVisible: Boolean,
) : (OnMediaPlayerListener) -> Unit {
    override fun invoke(listener: OnMediaPlayerListener) {
        listener.onPlaybackControlVisible(controllerVisible)
    }
}
