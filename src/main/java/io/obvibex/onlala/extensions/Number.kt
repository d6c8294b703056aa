/*
 * Turns numbers into display text: time since a millisecond timestamp, millisecond durations in
 * hours and minutes, and currency amounts. Time helpers choose only a unit and a count, and leave
 * the wording and plural forms to string and plural resources.
 */
package io.obvibex.onlala.extensions

import android.content.Context
import android.content.res.Resources
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.DEFAULT_LOCALE
import io.obvibex.onlala.R
import io.obvibex.onlala.utils.Constants
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The receiver is an epoch time in milliseconds; elapsed seconds are clamped at 0, so a future
 * time reads as one minute ago.
 */
fun Long.getTimeAgo(resources: Resources): String {
    val timeAgo: String
    val timeInMilliSeconds = System.currentTimeMillis() - this
    // get total seconds, never negative
    val seconds = (if (timeInMilliSeconds != 0L) timeInMilliSeconds / 1000 else 0L).coerceAtLeast(0L)

    // calculate minutes
    val minutes: Long = seconds / 60

    // calculate hours
    val hours: Long = seconds / 3600

    // calculate days
    val days: Long = seconds / 86400

    val weeks: Long = days / 7

    // Months are 30 days and years are 360 days, so 45 days gives 1 month and 400 days gives 1
    // year.
    val month: Long = seconds / 2592000

    val years: Long = seconds / 31104000

    when {
        // Minutes truncate, so anything up to 1 minute 59 seconds shows as 1 minute.
        minutes <= 1L -> {
            timeAgo = resources.getQuantityString(R.plurals.min_ago_plr, 1, 1)
        }
        minutes < 60L -> {
            val remainingMin = minutes.toInt()
            timeAgo = resources.getQuantityString(R.plurals.min_ago_plr, remainingMin, remainingMin)
        } hours < 24 -> {
            val remainingHour = hours.toInt()
            timeAgo = resources.getQuantityString(
                R.plurals.hour_ago_plr,
                remainingHour,
                remainingHour
            )
        } days < 7 -> {
            val remainingDays = days.toInt()
            timeAgo =
                resources.getQuantityString(R.plurals.day_ago_plr, remainingDays, remainingDays)
        } days < 30 -> {
            // From 7 to 29 days the count is whole weeks, so 20 days gives 2.
            val remainingWeeks = weeks.toInt()
            timeAgo =
                resources.getQuantityString(R.plurals.week_ago_plr, remainingWeeks, remainingWeeks)
        } days < 360 -> {
            val remainingMonths = month.toInt()
            timeAgo =
                resources.getQuantityString(R.plurals.month_ago_plr, remainingMonths, remainingMonths)
        } else -> {
            val remainingYears = years.toInt()
            timeAgo =
                resources.getQuantityString(R.plurals.year_ago_plr, remainingYears, remainingYears)
        }
    }

    return timeAgo
}

/**
 * Appends the " đ" suffix on request; any exception while formatting yields an empty string.
 */
fun Number.currencyFormatter(withSymbol: Boolean = false): String {
    return runCatching {
        var data = Constants.CURRENCY_FORMAT.format(this)
        if (withSymbol) {
            data += " đ"
        }
        data
    }
        .getOrNull() ?: ""
}

fun Long.formatDuration(context: Context): String {
    // Minutes are rounded and are at least 1: 3,690,000 ms is 61.5 minutes, which rounds to 62 and
    // gives 1 hour and 2 minutes.
    val min = this.div(1000).div(60f).roundToInt().coerceAtLeast(1)
    val hour = min / 60
    val oMin = min % 60
    var data = if (oMin > 1) {
        context.getString(R.string.duration_minute_pl, "$oMin")
    } else {
        if (oMin == 0) {
            ""
        } else {
            context.getString(R.string.duration_minute, "$oMin")
        }
    }
    if (hour > 0) {
        data = if (hour > 1) {
            context.getString(R.string.duration_hour_pl, "$hour")
        } else {
            context.getString(R.string.duration_hour, "$hour")
        }.plus(" $data")
    }
    return data
}

fun Long.formatTimeCreatedStory(context: Context): String {
    // Fractional minutes are kept: under 60 it shows rounded minutes, and otherwise rounded hours
    // only, so 90 minutes gives 2 hours and 89 minutes gives 1 hour.
    val min = this.div(1000).div(60f).coerceAtLeast(1f)
    val data = if (min < 60) {
        context.getString(R.string.duration_minute_pl, min.roundToInt().toString())
    } else {
        val hour = min.div(60f).coerceAtLeast(1f).roundToInt()
        context.getString(
            if (hour > 1) R.string.duration_hour_pl else R.string.duration_hour,
            hour.toString()
        )
    }
    return data
}

/**
 * Builds a new format on each call for the default locale with no decimals; a null or blank code
 * falls back to USD, and an unknown code makes Currency.getInstance throw.
 */
fun Number.currencyFormatter(code: String?): String {
    val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault() ?: DEFAULT_LOCALE)
        .apply {
            maximumFractionDigits = 0
            currency = Currency.getInstance(code.takeIf { it.isNotNullOrBlank() } ?: "USD")
        }
    return currencyFormat.format(this)
}
