/*
 * Emits Unit on a shared flow every tickIntervalMs from a coroutine in the external scope on the
 * default dispatcher. It runs until stop is called or that scope is cancelled.
 */
package io.obvibex.onlala.domain.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TickHandler(
    private val externalScope: CoroutineScope, // 외부 scope.
    private val tickIntervalMs: Long = 1000L, // tick 간격.
    autoStart: Boolean = false, // 자동 시작 유무.
) {

    private var tickJob: Job? = null

    /**
     * There is no replay or buffer, so a tick sent with no collector is dropped, and emit waits
     * for active collectors to receive it.
     */
    private val _tickFlow = MutableSharedFlow<Unit>()
    val tickFlow: SharedFlow<Unit> = _tickFlow.asSharedFlow()

    init {
        if (autoStart) {
            start()
        }
    }

    fun start() {
        // Cancelling the previous job first keeps a single loop when start is called twice.
        tickJob?.cancel()

        tickJob = externalScope.launch(Dispatchers.Default) {
            while (true) {
                // The first tick is emitted at once, before any delay.
                _tickFlow.emit(Unit)

                delay(tickIntervalMs)
            }
        }
    }

    fun stop() {
        tickJob?.cancel()
    }
}
