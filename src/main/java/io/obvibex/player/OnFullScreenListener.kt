/*
 * Optional callbacks for full-screen toggles and for screen resume or pause; all default to
 * no-ops.
 */
package io.obvibex.player

import android.content.Intent

interface OnFullScreenListener {
    fun onToggleFullScreen(isFullScreen: Boolean, intent: Intent?) {}
    fun onScreenResumed() {}
    fun onScreenPaused() {}
}
