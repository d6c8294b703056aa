/*
 * Defines a closed set of UI error and empty states. Each fixed case carries Android resource ids
 * for an icon, title, message, optional button, icon size and hyperlink phrase, and CustomError
 * instances can also carry a runtime message string. Screens choose a case and read its ids. Cases
 * with a hyperlink phrase can turn their message into styled, clickable text through
 * buildClickableMessage, which needs a Context to resolve the strings. Several cases leave every
 * field null, so callers can tell them apart only by their type.
 */
package io.obvibex.onlala.domain.models

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes
import io.obvibex.onlala.R
import io.obvibex.onlala.extensions.boldText
import io.obvibex.onlala.extensions.clickText
import io.obvibex.onlala.extensions.colorText

/**
 * All fields are nullable resource ids, and null means that element is absent. Only CustomError
 * sets messageText, and no case here sets buttonIcon.
 */
sealed class AppErrors(
    val icon: Int?,
    val title: Int?,
    val message: Int?,
    val button: Int? = null,
    val iconSize: Int? = null,
    val hyperTextRes: Int? = null,
    val messageText: String? = null,
    val buttonIcon: Int? = null
) {
    object EMPTY : AppErrors(R.drawable.ic_empty_data, R.string.no_data_title, R.string.no_data_message)

    object EMPTY_SEARCH : AppErrors(R.drawable.ic_empty_search_result, null, R.string.generic_no_search_result_message)

    /**
     * These are positional arguments. The fourth, null, is the button. The fifth is a dimension
     * resource for iconSize, and the sixth is hyperTextRes.
     */
    object NO_LINK_PLAY_ERROR : AppErrors(
        R.drawable.ic_link_play_error,
        null,
        R.string.error_link_play_message,
        null,
        R.dimen.error_player_icon_size,
        R.string.report_hyperlink_text
    )

    /**
     * Every field is null, so this case carries no content and is recognised only by its type.
     */
    object INSUFFICIENT_BALANCE : AppErrors(null, null, null)

    /**
     * The parameter order here (title before icon) differs from the superclass order, and each
     * value is forwarded to its matching property. errorMessage goes into messageText. This is a
     * plain class rather than an object, so two instances are not equal even when they hold the
     * same values.
     */
    class CustomError(
        errorMessage: String? = null,
        title: Int? = null,
        icon: Int? = null,
        message: Int? = null,
        button: Int? = null
    ) : AppErrors(icon, title, message, button, messageText = errorMessage)

    object NO_CONNECTION : AppErrors(
        R.drawable.ic_no_connection,
        R.string.service_disrupted_title,
        R.string.service_disrupted_message,
        R.string.retry
    )

    object NO_INTERNET : AppErrors(
        R.drawable.ic_no_internet,
        R.string.no_internet_title,
        R.string.no_internet_message,
        R.string.retry
    )

    object MAINTENANCE : AppErrors(
        R.drawable.ic_maintenance,
        R.string.system_maintenance_title,
        R.string.system_maintenance_message
    )

    object LOGIN : AppErrors(
        R.drawable.ic_login,
        R.string.no_logged_title,
        R.string.no_logged_message,
        R.string.log_in
    )

    object FORBIDDEN : AppErrors(
        R.drawable.ic_error_forbidden,
        R.string.access_denied_title,
        R.string.access_denied_message
    )

    object CONTENT_NOT_FOUND : AppErrors(
        R.drawable.ic_empty_data,
        R.string.content_not_available,
        R.string.select_another_content,
        R.string.back
    )

    object SOMETHING_WENT_WRONG : AppErrors(null, null, null)

    object CONFIRM_AUTO_UNLOCK : AppErrors(null, null, null)

    object EMPTY_NOTIFICATION : AppErrors(R.drawable.ic_empty_notification, R.string.no_notification, R.string.no_notification_message)

    object COLLECTION_EMPTY : AppErrors(
        R.drawable.ic_bookmark_thin,
        R.string.no_collection_title,
        R.string.collection_no_data
    )

    object COLLECTION_DETAIL_EMPTY : AppErrors(
        R.drawable.ic_bookmark_thin,
        R.string.no_video_in_collection_title,
        null,
        R.string.add_video
    )

    /**
     * The named arguments skip button, which stays null.
     */
    object CONTENT_REQUIRE_LOGIN : AppErrors(
        R.drawable.ic_require_login,
        null,
        R.string.require_login_message,
        iconSize = R.dimen.error_require_login_icon_size,
        hyperTextRes = R.string.require_login_hyperlink_text
    )

    /**
     * The icon is 0 rather than null, so a null check on icon will not treat it as absent.
     */
    object PHONE_NUMBER_EXISTED : AppErrors(0, null, R.string.phone_number_already_added)

    object PHONE_NUMBER_INACTIVE : AppErrors(0, null, R.string.message_phone_number_inactivated)

    /**
     * The three Saymee cases share the icon and icon size. They differ only in their message and
     * hyperlink phrase.
     */
    object CONTENT_REQUIRE_SAYMEE_LINKED : AppErrors(
        R.drawable.ic_require_login_saymee,
        null,
        R.string.require_link_saymee_message,
        iconSize = R.dimen.error_require_login_icon_size,
        hyperTextRes = R.string.link_saymee
    )

    object CONTENT_REQUIRE_SAYMEE_LOGIN : AppErrors(
        R.drawable.ic_require_login_saymee,
        null,
        R.string.require_login_saymee_message,
        iconSize = R.dimen.error_require_login_icon_size,
        hyperTextRes = R.string.link_saymee
    )

    object CONTENT_REQUIRE_SAYMEE_SUBSCRIPTION : AppErrors(
        R.drawable.ic_require_login_saymee,
        null,
        R.string.require_upgrade_saymee_subscription_message,
        iconSize = R.dimen.error_require_login_icon_size,
        hyperTextRes = R.string.visit_saymee
    )

    object REEL_EPISODE_LOCKED : AppErrors(null, null, null)

    object PLAYLIST_EMPTY : AppErrors(
        R.drawable.ic_empty_data,
        R.string.no_data_title,
        R.string.playlist_no_data,
        R.string.general_explore
    )

    object SAVED_COLLECTION_DETAIL_EMPTY : AppErrors(
        R.drawable.ic_bookmark_thin,
        R.string.no_video_in_collection_title,
        null,
        R.string.general_explore
    )

    object USER_MERGING_DEVICE : AppErrors(null, null, null)

    // Builds the message text with the hyperlink part bolded, colored and clickable
    fun buildClickableMessage(context: Context, @StringRes hyperTextRes: Int, textColor: Int, callback: () -> Unit = {}): SpannableStringBuilder {
        // The message property must be non-null. Cases with a null message, such as
        // COLLECTION_DETAIL_EMPTY or INSUFFICIENT_BALANCE, throw NullPointerException here.
        // messageText is ignored.
        val builder = SpannableStringBuilder(context.getString(message!!))
        // The hyperTextRes parameter shadows the property of the same name, so the string the
        // caller passes in is used, not the case's own hyperTextRes.
        val hyperlinkText = context.getString(hyperTextRes)
        builder.boldText(hyperlinkText)
        builder.colorText(hyperlinkText, textColor)
        // The callback is wrapped in a new lambda, so the click action runs whatever callback was
        // passed in. With the default, a click does nothing.
        builder.clickText(hyperlinkText, action = { callback.invoke() })

        return builder
    }

}
