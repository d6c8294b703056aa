/*
 * Extensions that turn numbers into display text. They size pixels from the system display density
 * and format time spans, counts and byte sizes. Date strings are delegated to DateTime.
 */
package io.obvibex.core.extensions

import android.content.res.Resources
import android.util.TypedValue
import io.obvibex.core.utils.DateTime
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.ln
import kotlin.math.pow

/**
 * Uses the system display metrics, not a Context, and truncates the result. For example, 10 dp at
 * density 2.75 gives 27.
 */
val Number.toPx: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

/**
 * Convert milliseconds to h:mm:ss, or m:ss when under an hour
 */
fun Long.formatDuration(): String {
    val hours: Long
    val minutes: Long
    val seconds: Long
    var timeString: String
    // Milliseconds are truncated to whole seconds. For example, 3_725_000 ms gives 3725 s, shown
    // as "1:02:05", and 65_000 ms gives "1:05".
    val timeInSeconds: Long = this / 1000
    hours = timeInSeconds / 3600
    minutes = timeInSeconds % 3600 / 60
    seconds = timeInSeconds % 60

    timeString = if (hours > 0) {
        String.format("%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%d:%02d", minutes, seconds)
    }

    return timeString
}

/**
 * Abbreviates large counts with K, M or B suffixes
 */
private fun roundCount(decimalDigits: String, count: Double): String {
    return String.format(decimalDigits, count)
}

fun Int.formatCount(decimalDigits: String = "%.1f"): String {
    val count = this
    // The checks run from the largest unit down. With the default "%.1f", 1_500_000 gives "1.5M",
    // 999 stays "999", and the decimal mark follows the default locale.
    return if (count >= 1000000000) {
        roundCount(decimalDigits, (count / 1E9)) + "B"
    } else if (count >= 1000000) {
        roundCount(decimalDigits, (count / 1E6)) + "M"
    } else if (count >= 1000) {
        roundCount(decimalDigits, (count / 1E3)) + "K"
    } else {
        count.toString()
    }
}

fun Long.formatVoteCount(): String {
    val formatter: DecimalFormat =
        NumberFormat.getInstance(Locale.US) as DecimalFormat
    formatter.applyPattern("#,###")
    return formatter.format(this)
}

fun calculateProcess(timeWatched: Long, duration: Long): Int {
    // Integer percent of the watched time. For example, 30_000 of 120_000 gives 25. A zero
    // duration gives 0.
    val result = if (duration != 0L) (100 * timeWatched / duration).toInt() else 0
    // Results below 1, including 0, are raised to 1.
    return if (result > 1) result else 1
}

/**
 * Date/Time formatters
 */
val Long.toSimpleDate: String
    get() = DateTime.formatDate(this)

val Long.toShortDate: String
    get() = DateTime.formatDateShort(this)

val Long.toSimpleTime: String
    get() = DateTime.formatTime(this)

val Long.toSimpleDateTime: String
    get() = DateTime.formatDateTime(this)

val Long.toSimpleDateTimeWithSeparator: String
    get() = DateTime.formatDateTimeWithSeparator(this)

val Long.toSimpleDateTimeFull: String
    get() = DateTime.formatDateTimeFull(this)

val Long.toRatingDateTimeFull: String
    get() = DateTime.formatRatingDateTime(this)

/**
 * format byte
 */
fun Long.formatBytes(): String {
    if (this == 0L) {
        return "0 B"
    }
    val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB")
    // The base-1024 log picks the unit. For example, 1536 gives index 1, then 1.5 KB, which "%.0f"
    // rounds to "2 KB".
    val sizeIndex = (ln(this.toDouble()) / ln(1024.0)).toInt()
    val size = this.toDouble() / 1024.0.pow(sizeIndex.toDouble())
    return String.format("%.0f %s", size, units[sizeIndex])
}

fun Int?.greatThan(max: Int): Boolean {
    // A null receiver always gives false.
    return this?.let { it > max } == true
}
