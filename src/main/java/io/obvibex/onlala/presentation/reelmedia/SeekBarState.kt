/*
 * The three states of the seek bar's drag cycle.
 */
package io.obvibex.onlala.presentation.reelmedia

enum class SeekBarState {
    IDLE, DRAGGING, READY
}
