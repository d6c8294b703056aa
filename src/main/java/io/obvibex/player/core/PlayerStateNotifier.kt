/*
 * Delivers a single player state, fixed at construction, to the listener's state-change callback.
 */
package io.obvibex.player.core

import io.obvibex.player.OnMediaPlayerListener
import io.obvibex.player.model.PlayerState

internal class PlayerStateNotifier(
    private val value: PlayerState,
) : (OnMediaPlayerListener) -> Unit {
    override fun invoke(listener: OnMediaPlayerListener) {
        listener.onStateChanged(value)
    }
}
