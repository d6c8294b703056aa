/*
 * App-wide constants for paging, video preloading, watch tracking, caching, locales and
 * bottom-sheet sizing. It also has support-contact getters that query the remote config on each
 * access.
 */
package io.obvibex.onlala

import android.text.format.DateUtils
import com.obvibex.io.onappdata.getConfig
import java.util.Locale

// Configuration

internal const val ITEM_LOAD_MORE_THRESHOLD = 1 // Set threshold = 1 for load more 1 item once time
internal const val ITEM_PAGE_SIZE = 10
internal const val FACT_PAGE_SIZE = 10
internal const val SHORT_PAGE_SIZE = 7
internal const val CART_PAGE_SIZE = 1000

// Video config

const val PRELOAD_VIDEO_DELAY_MULTIPLY = 1L
const val PRELOAD_VIDEO_DURATION = 5

/**
 * 6 × 1000 = 6000 ms.
 */
const val THRESHOLD_TO_TRACK_SHORT_ITEM = 6L * 1000 // 6 seconds

// Menu cached Expired duration

const val MENU_CACHED_EXPIRED_DURATION = DateUtils.MINUTE_IN_MILLIS.toInt() * 30

const val TIME_WATCHED_DEBOUNCE_IN_MILLIS = 1000L
/**
 * Watch time is debounced by 1 s and sent every 30 s.
 */
const val TIME_WATCHED_SEND_INTERVAL_IN_MILLIS = 30000L

/**
 * The first entry, US, also serves as `DEFAULT_LOCALE`; the derived languages are "en", "vi" and
 * "hi".
 */
val SUPPORT_LOCALE = listOf(Locale.US, Locale("vi", "VN"), Locale("hi"))
/**
 * A fraction of the total duration, so 98% watched counts as complete.
 */
const val TIME_WATCHED_COMPLETE_MILESTONE = 0.98
const val DEFAULT_CURRENCY = "USD"
val DEFAULT_LOCALE by lazy { SUPPORT_LOCALE.first() }
val SUPPORT_LANGUAGES = SUPPORT_LOCALE.map { it.language }

/**
 * A missing or blank value yields null, so callers can hide that contact option.
 */
val SUPPORT_PHONE_NUMBER get() = getConfig().data?.supportConfigs?.phone?.takeIf { it.isNotBlank() }
val SUPPORT_EMAIL get() = getConfig().data?.supportConfigs?.email?.takeIf { it.isNotBlank() }
val ZALO_OA get() = getConfig().data?.supportConfigs?.zalo?.takeIf { it.isNotBlank() }

// Delay time for refresh factSet
const val DELAY_TIME_REFRESH_FACT = 500L

// Bottom sheet peek height ratios
const val BOTTOM_SHEET_PEEK_HEIGHT_RATIO = 0.8f
/**
 * About two thirds of the height.
 */
const val MINISERIES_PEEK_HEIGHT_RATIO = .6666666666f

const val SIZE_IMAGE_PICKER = 512
