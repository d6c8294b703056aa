/*
 * Formats epoch-millisecond timestamps as text using fixed day/month/year and 24-hour clock
 * patterns. Each function builds a new SimpleDateFormat with the default locale and time zone, so
 * calls share no formatter state.
 */
package io.obvibex.core.utils

import java.text.SimpleDateFormat
import java.util.Locale

object DateTime {
    private const val DATE_FORMAT = "dd/MM/yyyy"
    private const val DATE_SHORT_FORMAT = "dd/MM"

    private const val TIME_FORMAT = "HH:mm"

    /**
     * Time comes before the date here, unlike the full format below.
     */
    private const val DATE_TIME_FORMAT = "HH:mm dd/MM/yyyy"
    /**
     * Adds seconds and puts the date first.
     */
    private const val DATE_TIME_FULL_FORMAT = "dd/MM/yyyy HH:mm:ss"
    private const val DATE_TIME_SEPARATOR_FORMAT = "HH:mm | dd/MM/yyyy"
    /**
     * Uses two spaces between time and date, which is the only difference from DATE_TIME_FORMAT.
     */
    private const val RATING_DATE_TIME_FORMAT = "HH:mm  dd/MM/yyyy"

    fun formatDate(timestamp: Long): String {
        // format is given the Long as a Number, which SimpleDateFormat reads as milliseconds.
        return SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(timestamp)
    }

    fun formatDateShort(timestamp: Long): String {
        return SimpleDateFormat(DATE_SHORT_FORMAT, Locale.getDefault()).format(timestamp)
    }

    fun formatTime(timestamp: Long): String {
        return SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(timestamp)
    }

    fun formatDateTime(timestamp: Long): String {
        return SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(timestamp)
    }

    fun formatDateTimeWithSeparator(timestamp: Long): String {
        return SimpleDateFormat(DATE_TIME_SEPARATOR_FORMAT, Locale.getDefault()).format(timestamp)
    }

    fun formatDateTimeFull(timestamp: Long): String {
        return SimpleDateFormat(DATE_TIME_FULL_FORMAT, Locale.getDefault()).format(timestamp)
    }

    fun formatRatingDateTime(timestamp: Long): String {
        return SimpleDateFormat(RATING_DATE_TIME_FORMAT, Locale.getDefault()).format(timestamp)
    }

}
