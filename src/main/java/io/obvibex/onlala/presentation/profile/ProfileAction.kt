/*
 * Describes the entries a profile menu can show, each pairing a drawable icon and a string title
 * resource with an optional Activity class. Fixed entries are singleton objects, while entries
 * that carry runtime values (a language, a cache size, a download count, order status counts) are
 * data classes built with those values. OrderStatusMenu groups OrderStatusDataHolder entries, and
 * each of those supplies its own icon and title per instance.
 */
package io.obvibex.onlala.presentation.profile

import android.app.Activity

import com.obvibex.io.onappdata.model.ecom.constant.OrderStatus

import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.app_setting.AppSettingActivity
import io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingActivity
import io.obvibex.onlala.presentation.language.LanguageSettingActivity
import io.obvibex.onlala.presentation.profile.section.about_app.AboutAppActivity
import io.obvibex.onlala.presentation.profile.section.device_management.DeviceManagementActivity
import io.obvibex.onlala.presentation.profile.section.feedback.FeedbackActivity

import kotlin.reflect.KClass

/**
 * iconRes and titleRes are open so that OrderStatusDataHolder can override them with per-instance
 * values. target defaults to null, so entries that don't pass one carry no Activity class.
 */
sealed class ProfileAction(
    open val iconRes: Int,
    open val titleRes: Int,
    val target: KClass<out Activity>? = null,
) {
    object DeviceManagement : ProfileAction(
        iconRes = R.drawable.ic_device_management,
        titleRes = R.string.device_management,
        target = DeviceManagementActivity::class,
    )

    object AppSetting : ProfileAction(
        iconRes = R.drawable.ic_app_setting,
        titleRes = R.string.app_settings,
        target = AppSettingActivity::class
    )

    object LanguageSetting : ProfileAction(
        iconRes = R.drawable.ic_language,
        titleRes = R.string.language,
        target = LanguageSettingActivity::class
    )

    /**
     * language is a var in a data class, so reassigning it on an instance changes that instance's
     * equals and hashCode.
     */
    data class AppLanguage(var language: String) : ProfileAction(
        iconRes = R.drawable.ic_user_x_01,
        titleRes = R.string.application_language
    )

    object CloseAccount : ProfileAction(
        iconRes = R.drawable.ic_user_x_01,
        titleRes = R.string.delete_account
    )

    data class ClearCache(val cacheSpace: String) : ProfileAction(
        iconRes = R.drawable.ic_cpu_chip_01,
        titleRes = R.string.clear_cache
    )

    data class Download(val numOfDownloaded: Int) : ProfileAction(R.drawable.ic_download, R.string.download)

    /**
     * The icon and title of this entry are fixed at construction; the per-status icons and titles
     * come from the listed holders.
     */
    data class OrderStatusMenu(
        val orderStatus: List<OrderStatusDataHolder>
    ) : ProfileAction(R.drawable.ic_download, R.string.download)

    /**
     * The overriding constructor parameters are also passed to the superclass, so the base and
     * overridden properties hold the same value. count is nullable, so a holder can exist without
     * a number.
     */
    data class OrderStatusDataHolder(
        val orderStatus: OrderStatus,
        val count: Int?,
        override val iconRes: Int,
        override val titleRes: Int,
    ) : ProfileAction(
        iconRes = iconRes,
        titleRes = titleRes
    )

    object TransactionHistory : ProfileAction(R.drawable.ic_transaction_history, R.string.transaction_history)

    object NotificationSetting : ProfileAction(
        iconRes = R.drawable.ic_bell_01,
        titleRes = R.string.notifications_setting,
        target = NotificationSettingActivity::class
    )

    object RateApp : ProfileAction(iconRes = R.drawable.ic_star, titleRes = R.string.rate_app)

    object Feedback : ProfileAction(
        iconRes = R.drawable.ic_feedback,
        titleRes = R.string.feedback,
        target = FeedbackActivity::class
    )

    /**
     * These three contact entries carry no target Activity.
     */
    object EmailCSKH : ProfileAction(R.drawable.ic_email_01, R.string.support_email)
    object ZaloOA : ProfileAction(R.drawable.ic_zalo_01, R.string.contact_customer_service)
    object Hotline : ProfileAction(R.drawable.ic_phone_call_01, R.string.hotline)

    object GeneralPolicy : ProfileAction(R.drawable.ic_policy, R.string.privacy_policy)
    object Term : ProfileAction(R.drawable.ic_term, R.string.term_and_condition)
    object About : ProfileAction(
        iconRes = R.drawable.ic_info_outline_medium,
        titleRes = R.string.about,
        target = AboutAppActivity::class
    )
}
