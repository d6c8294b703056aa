/*
 * Parses strings into color ints or milliseconds, returning null instead of throwing on bad input.
 */
package io.obvibex.player.extension

import android.graphics.Color
import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal fun String.toColor(): Int? {
    return try {
        Color.parseColor(this)
    } catch (e: Throwable) {
        null
    }
}

internal fun String.toDurationTime(): Long? {
    return try {
        // "00:01:02.500" gives 62500 ms.
        LocalTime
            .parse(this, DateTimeFormatter.ofPattern("HH:mm:ss.SSS"))
            .toNanoOfDay() / 1_000_000
    } catch (e: Throwable) {
        null
    }
}
