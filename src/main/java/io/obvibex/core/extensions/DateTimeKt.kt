/*
 * Provides helpers for the local calendar day, for formatting durations and for formatting month
 * and year. isToday builds the current day's start from a Calendar whose time fields are zeroed,
 * then checks the timestamp against a one-day window.
 */
package io.obvibex.core.extensions

import io.obvibex.core.utils.DateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

private const val MONTH_YEAR_FORMAT = "MM/yyyy"

/**
 * This is 86,400,000 ms, which fits in an Int and is widened when added to a Long.
 */
const val oneDayInMillis = 24 * 60 * 60 * 1000

fun getStartDateMillis(): Long {
    return Calendar.getInstance().removeTimeElements().timeInMillis
}

fun Long.isToday(): Boolean {
    val timeStamp = this
    val startDateMillis = getStartDateMillis()
    // The inclusive window runs from midnight through the last millisecond before the next
    // midnight.
    return timeStamp in startDateMillis..(startDateMillis + oneDayInMillis - 1)
}

/**
 * The receiver is in seconds: 3725 gives 1 hour, then (3725 - 3600) / 60 = 2 minutes and 5 seconds
 * left, so "01:02:05". Hours do not wrap, so 90000 gives "25:00:00".
 */
fun Long.getToTime(): String = String.format(
    "%02d:%02d:%02d", TimeUnit.SECONDS.toHours(this),
    TimeUnit.SECONDS.toMinutes(this - TimeUnit.HOURS.toSeconds(TimeUnit.SECONDS.toHours(this))),
    (this - TimeUnit.HOURS.toSeconds(TimeUnit.SECONDS.toHours(this)) -
            TimeUnit.MINUTES.toSeconds(
                TimeUnit.SECONDS.toMinutes(
                    this - TimeUnit.HOURS.toSeconds(
                        TimeUnit.SECONDS.toHours(this)
                    )
                )
            ))
)

/**
 * Mutates the receiver in place and returns it, leaving midnight local time.
 */
fun Calendar.removeTimeElements(): Calendar {
    this[Calendar.HOUR_OF_DAY] = 0
    this[Calendar.MINUTE] = 0
    this[Calendar.SECOND] = 0
    this[Calendar.MILLISECOND] = 0
    return this
}

fun Long.getToMonthYear(): String = DateTime.formatMonthYear(this)

/**
 * Builds a new formatter on each call, using the default locale.
 */
fun DateTime.formatMonthYear(timestamp: Long): String =
    SimpleDateFormat(
        MONTH_YEAR_FORMAT,
        Locale.getDefault()
    ).format(timestamp)
