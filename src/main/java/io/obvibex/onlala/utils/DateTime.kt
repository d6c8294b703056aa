/*
 * Formats epoch-millisecond timestamps as fixed date and time patterns, and builds calendars for a
 * given zone. Every method creates a new SimpleDateFormat, so no formatter is shared between calls
 * or threads. All patterns use the device's default locale except formatMonthYearLocale, and
 * formatting uses the default time zone.
 */
package io.obvibex.onlala.utils

import io.obvibex.onlala.DEFAULT_LOCALE
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DateTime {
    private const val MONTH_YEAR_FORMAT = "MM/yyyy"
    private const val MONTH_YEAR_FORMAT_VI = "LLLL/ yyyy"
    private const val MONTH_YEAR_FORMAT_EN = "MMM yyyy"

    private const val DATE_FORMAT = "dd/MM/yyyy"
    private const val DATE_SHORT_FORMAT = "dd/MM"
    private const val TIME_FORMAT = "HH:mm"
    private const val DATE_TIME_FORMAT = "HH:mm dd/MM/yyyy"
    private const val DATE_TIME_FULL_FORMAT = "dd/MM/yyyy HH:mm:ss"
    /**
     * Two spaces separate the time from the date, unlike DATE_TIME_FORMAT.
     */
    private const val RATING_DATE_TIME_FORMAT = "HH:mm  dd/MM/yyyy"

    /**
     * The Long goes to Format.format(Object), which treats a Number as epoch milliseconds.
     */
    fun formatMonthYear(timestamp: Long): String =
        SimpleDateFormat(MONTH_YEAR_FORMAT, Locale.getDefault()).format(timestamp)

    fun formatMonthYearLocale(timestamp: Long, localeCode: String?): String{
        val locale = localeCode?.let { Locale(it) } ?: Locale.getDefault()
        // The language of localeCode (or of the default locale when it is null) is compared with
        // DEFAULT_LOCALE's language. A match uses the standalone full month name. Any other
        // language, for example "en" when it differs, uses the abbreviated "MMM yyyy".
        if (DEFAULT_LOCALE.language == (localeCode?.let { Locale(it).language } ?: Locale.getDefault().language)){
            return SimpleDateFormat(MONTH_YEAR_FORMAT_VI, locale).format(timestamp)
        }
        return SimpleDateFormat(MONTH_YEAR_FORMAT_EN, locale).format(timestamp)
    }

    fun formatDate(timestamp: Long): String =
        SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(timestamp)

    fun formatDateShort(timestamp: Long): String =
        SimpleDateFormat(DATE_SHORT_FORMAT, Locale.getDefault()).format(timestamp)

    fun formatTime(timestamp: Long): String =
        SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(timestamp)

    fun formatDateTime(timestamp: Long): String =
        SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(timestamp)

    fun formatDateTimeFull(timestamp: Long): String =
        SimpleDateFormat(DATE_TIME_FULL_FORMAT, Locale.getDefault()).format(timestamp)

    fun formatRatingDateTime(timestamp: Long): String =
        SimpleDateFormat(RATING_DATE_TIME_FORMAT, Locale.getDefault()).format(timestamp)

    /**
     * A null timeZone uses the default zone, and an unrecognised ID falls back to GMT in
     * TimeZone.getTimeZone. A null timestamp leaves the calendar at the current time.
     */
    fun calendarFromTimeZone(timeZone: String? = null, timestamp: Long? = null): Calendar =
        (timeZone?.let {
            Calendar.getInstance(TimeZone.getTimeZone(it))
        } ?: Calendar.getInstance(TimeZone.getDefault())).apply {
            timestamp?.let { timeInMillis = it }
        }
}
