/*
 * Lists the lifecycle states a player can report, such as PREPARING, READY and ERROR.
 */
package io.obvibex.player.model

enum class PlayerState {
    IDLE,
    PREPARING,
    READY,
    ERROR,
    END
}
