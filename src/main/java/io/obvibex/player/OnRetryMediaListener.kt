package io.obvibex.player

import io.obvibex.player.model.MediaPlayerException

/**
 * It is the listener that notifies when retry button is pressed.
 *
 */
interface OnRetryMediaListener {
    /**
     * Notifies when retry to play media.
     *
     * @param cause the reason of exception.
     * @return Returns true if exception is handled. The otherwise is false, then showing Retry button is continued.
     */
    fun onRetryClicked(cause: MediaPlayerException): Boolean
}
