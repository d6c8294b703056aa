/*
 * Names three player states: resumed, paused and ended.
 */
package io.obvibex.onlala.presentation.home

enum class EventType {
    PLAYER_RESUMED,
    PLAYER_PAUSED,
    PLAYER_END
}
