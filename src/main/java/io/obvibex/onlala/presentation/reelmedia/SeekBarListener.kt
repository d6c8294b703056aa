/*
 * Callbacks through which SeekBarController reports positions, states and drag release.
 */
package io.obvibex.onlala.presentation.reelmedia

interface SeekBarListener {
    fun onPositionChange(position: Long, duration: Long, isDragging: Boolean)
    fun onStateChange(state: SeekBarState)
    fun onShowInfo()
    fun onReleaseAt(position: Long)
}
