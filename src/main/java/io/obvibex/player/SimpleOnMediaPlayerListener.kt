package io.obvibex.player

import io.obvibex.player.model.PlayerState

/**
 * This class is the implementation of [OnMediaPlayerListener] interface which is best suitable for we do not
 * care all the callback function in the interface.
 *
 */
open class SimpleOnMediaPlayerListener : OnMediaPlayerListener {
    override fun onResumed() {}

    override fun onPaused() {}

    override fun onStateChanged(state: PlayerState) {}

}
