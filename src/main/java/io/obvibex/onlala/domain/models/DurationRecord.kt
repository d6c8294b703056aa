package io.obvibex.onlala.domain.models

import kotlin.math.max

class DurationRecord {

    private var duration = 0L

    var startRecordMills = 0L
        private set

    /**
     * Long.MAX_VALUE means not running; pause() then adds zero, since now minus MAX_VALUE is
     * negative.
     */
    private var resumeRecordFrom = Long.MAX_VALUE

    fun start(reset: Boolean = false) {
        if (reset) {
            stop()
        }

        resumeRecordFrom = System.currentTimeMillis()
        // Keeps the first start time; only stop() clears it, so later starts don't move it.
        if (startRecordMills <= 0) {
            startRecordMills = System.currentTimeMillis()
        }
    }

    /**
     * Pause to start again
     */
    fun pause() {
        duration += max(System.currentTimeMillis() - resumeRecordFrom, 0)
        resumeRecordFrom = Long.MAX_VALUE
    }

    /**
     * Resume from pause. Only takes effect once recording has been started.
     */
    fun resume() {
        if (startRecordMills > 0) {
            start()
        }
    }

    /**
     * Stop record and return the total duration
     *
     * @return Duration in milliseconds
     */
    fun stop(): Long {
        pause()
        return duration.also {
            duration = 0
            resumeRecordFrom = Long.MAX_VALUE
            startRecordMills = 0
        }
    }
}
