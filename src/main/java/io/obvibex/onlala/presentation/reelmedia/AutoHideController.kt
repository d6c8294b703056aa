/*
 * Hides the player controls once, three seconds after the first start, on the main thread; reset
 * re-arms it.
 */
package io.obvibex.onlala.presentation.reelmedia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoHideController(
    private val allowAutoHideController: Boolean,
    private val onHideController: () -> Unit
) {
    private var hideControllerJob: Job? = null
    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    private var isFirstTimeAutoHide = true

    fun start() {
        // Only the first start after construction or reset schedules a hide, and later calls do
        // nothing until reset.
        if (allowAutoHideController && isFirstTimeAutoHide) {
            isFirstTimeAutoHide = false
            hideControllerJob?.cancel()
            hideControllerJob = scope.launch {
                delay(DELAY_HIDE_CONTROL)
                onHideController.invoke()
            }
        }
    }

    fun cancel() {
        hideControllerJob?.cancel()
    }

    /**
     * Re-arms the one-shot hide and drops any pending one.
     */
    fun reset() {
        isFirstTimeAutoHide = true
        cancel()
    }

    companion object {
        private const val DELAY_HIDE_CONTROL = 3000L
    }
}
