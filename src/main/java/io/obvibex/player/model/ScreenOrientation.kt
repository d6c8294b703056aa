/*
 * Enumerates screen orientations, with UNKNOWN as a third value besides portrait and landscape.
 */
package io.obvibex.player.model

enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE,
    UNKNOWN
}
