/*
 * Stateless singleton that, when invoked on a listener, reports a resume.
 */
package io.obvibex.player.core

import io.obvibex.player.OnMediaPlayerListener

internal object ResumedNotifier : (OnMediaPlayerListener) -> Unit {
    override fun invoke(listener: OnMediaPlayerListener) {
        listener.onResumed()
    }
}
