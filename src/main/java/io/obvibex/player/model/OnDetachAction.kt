/*
 * Three choices for playback on detach: none, pause or stop.
 */
package io.obvibex.player.model

enum class OnDetachAction {
    NONE,
    PAUSE,
    STOP
}
