/*
 * Calendar date helpers. One turns an epoch-millisecond time into a weekday string resource, using
 * a separate label for today. The other counts the seconds left in the current day.
 */
package io.obvibex.onlala.extensions

import androidx.annotation.StringRes

import io.obvibex.core.extensions.isToday
import io.obvibex.onlala.R

import java.util.Calendar

@get:StringRes
val Long.toDayOfWeekRes: Int
    get() {
        return when {
            this.isToday() -> {
                R.string.today
            }

            else -> {
                // Uses the device's default time zone, so the weekday depends on where the app
                // runs.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = this
                return when (calendar[Calendar.DAY_OF_WEEK]) {
                    Calendar.MONDAY -> R.string.mon
                    Calendar.TUESDAY -> R.string.tue
                    Calendar.WEDNESDAY -> R.string.wed
                    Calendar.THURSDAY -> R.string.thu
                    Calendar.FRIDAY -> R.string.fri
                    // Sunday is reached through the else branch.
                    Calendar.SATURDAY -> R.string.sat
                    else -> R.string.sun
                }
            }
        }
    }

fun Calendar.endOfDayTimeInSeconds(): Long {
    // Get the remaining hours, minutes, and seconds until the end of the day
    val remainingHours = 23 - this.get(Calendar.HOUR_OF_DAY)
    val remainingMinutes = 59 - this.get(Calendar.MINUTE)
    // Milliseconds in the current time are ignored, so at 23:59:59 this returns 0 and at 00:00:00
    // it returns 86399.
    val remainingSeconds = 59 - this.get(Calendar.SECOND)

    // Convert the remaining time to milliseconds
    val remainingTimeInMillis =
        remainingHours * 3600000 + remainingMinutes * 60000 + remainingSeconds * 1000

    // Convert the remaining time to seconds
    return remainingTimeInMillis / 1000L
}
