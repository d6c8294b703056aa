package io.obvibex.onlala.utils

import com.obvibex.io.onappdata.OnAppData
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.DEFAULT_LOCALE
import java.text.NumberFormat

object Constants {
    const val NUM_OF_SPACE_DAILY_CHECKIN = 6
    const val PERCEN_WEIGHT_DAILY_CHECKIN = 7.45
    const val RATIO_DAILY_CHECKIN_LARGE = 1.45
    /**
     * 24 * 60 * 60 * 1000.
     */
    const val ONE_DAY_IN_MILLISECONDS = 86_400_000L
    const val NUMBER_REGEX = "\\d+"
    const val SAYME_STORE_URL = "https://saymee.vn/download"

    /**
     * URL đăng ký Saymee (navigate trong app).
     * Ưu tiên dùng universal link từ config, fallback về link mặc định.
     */
    val SAYMEE_REGISTRATION_URL: String
        get() {
            val config = OnAppData.config.data?.saymeeConfigs
            // Read on every access, so config updates apply at once. A null or blank link falls
            // back to the default.
            return config?.buySimUniversalLink
                ?.takeIf { it.isNotNullOrBlank() }
                ?: "https://saymee.vn/app?action=searchSubscriberScreen&from=onlala"
        }

    /**
     * URL chọn cửa hàng Saymee (navigate trong app).
     * Ưu tiên dùng universal link từ config, fallback về link mặc định.
     */
    val SAYMEE_STORE_PICKER_URL: String
        get() {
            val config = OnAppData.config.data?.saymeeConfigs
            return config?.storesUniversalLink
                ?.takeIf { it.isNotNullOrBlank() }
                ?: "https://saymee.vn/app?action=StorePickerScreen&from=onlala"
        }

    /**
     * URL mở Saymee đến tab Dịch vụ.
     * Ưu tiên dùng universal link từ config, fallback về link mặc định.
     */
    val SAYMEE_SERVICE_TAB_URL: String
        get() {
            val config = OnAppData.config.data?.saymeeConfigs
            return config?.buyPackageUniversalLink
                ?.takeIf { it.isNotNullOrBlank() }
                ?: "https://saymee.vn/app?action=serviceTab&from=onlala"
        }
    /**
     * Prefix is "+84", "84" or "0", then 9 to 10 digits ending at a word boundary. For example,
     * "0912345678" matches with nine digits after the 0.
     */
    const val PATTERN_PHONE_NUMBER = "^(((\\+|)84)|0)+([0-9]{9,10})\\b"
    const val CHANNEL_NOTIFICATION_ID_REMINDER = "reminder_channel"
    const val CHANNEL_NOTIFICATION_NAME = "1REELS Notification"
    const val NUM_OF_PROMOTE_COIN_RENDER = 3
    const val FIRST_LOGIN_POINT_DEFAULT = "20"
    const val ORDER_CODE_NUM_CHAR = 10
    const val PRE_ORDER_PERSONAL_ADVISE_HOURS_DEFAULT = 24

    const val WAITING_PAYMENT_THRESHOLD = 86_400_000L // 24h
    /**
     * Twice WAITING_PAYMENT_THRESHOLD.
     */
    const val WAITING_SHIPPER_THRESHOLD = 172_800_000L // 48h

    /**
     * time to wait before actually show hood when show hood with no waiting
     */
    const val DELAY_WAITING_HOOD_VOTING = 2_000L
    const val CURRENCY_SYMBOL = "đ"

    /**
     * Shared lazily created instance. With zero fraction digits, amounts are rounded using
     * NumberFormat's default HALF_EVEN, so 2.5 formats as 2.
     */
    val CURRENCY_FORMAT: NumberFormat by lazy {
        NumberFormat.getInstance(DEFAULT_LOCALE).apply {
            maximumFractionDigits = 0
        }
    }

    const val DEBOUNCE_TIME = 500L
    const val TIMER_INTERVAL = 1_000L
    /**
     * 31 seconds.
     */
    const val TIMER_REQUEST_SMS = 31_000L
}
