/*
 * Tracks seek bar drag state and turns drag percentages or playback positions into listener
 * callbacks. submitState sets the duration and state. DRAGGING lets drag moves report positions,
 * READY lets playback positions through, and releasing a drag returns to READY.
 */
package io.obvibex.onlala.presentation.reelmedia

class SeekBarController(
    private val seekBarListener: SeekBarListener
) {
    /**
     * Starts at 1 because positions are percent times duration; each submitState call without a
     * duration also resets it to 1.
     */
    private var duration = 1L
    private var state = SeekBarState.IDLE
    private var lastPosition = 0L
    private var informationVisible = true

    /**
     * The listener hears only real state changes.
     */
    private fun setState(state: SeekBarState) {
        if (this.state != state) {
            this.state = state
            seekBarListener.onStateChange(state)
        }
    }

    fun submitState(state: SeekBarState, duration: Long = 1L) {
        this.duration = duration
        setState(state)
    }

    fun onStartDrag(informationVisible: Boolean) {
        this.informationVisible = informationVisible
        setState(SeekBarState.DRAGGING)
    }

    fun onReleaseDragAt(percent: Float) {
        setState(SeekBarState.READY)
        if (informationVisible) seekBarListener.onShowInfo()
        // With percent 0.5 and duration 120000, the release is reported at 60000.
        val time = (percent * duration).toLong()
        seekBarListener.onReleaseAt(time)
    }

    fun onDraggingPosition(percent: Float) {
        if (state == SeekBarState.DRAGGING) {
            val time = (percent * duration).toLong()
            requestChangePosition(time, true)
        }
    }

    fun submitPosition(position: Long) {
        if (state == SeekBarState.READY) {
            requestChangePosition(position, false)
        }
    }

    private fun requestChangePosition(position: Long, isDragging: Boolean) {
        // A repeated position is dropped, so the listener hears only changes.
        if (lastPosition == position) return
        lastPosition = position
        seekBarListener.onPositionChange(position, duration, isDragging)
    }
}
