/*
 * Stateless singleton that, when invoked on a listener, reports a pause.
 */
package io.obvibex.player.core

import io.obvibex.player.OnMediaPlayerListener

internal object PausedNotifier : (OnMediaPlayerListener) -> Unit {
    override fun invoke(listener: OnMediaPlayerListener) {
        listener.onPaused()
    }
}
