/*
 * Turns push payloads, launch-intent extras and deep-link URIs into a serializable record of where
 * the app should navigate, then performs that navigation. Each companion factory parses one input
 * form. A payment redirect found in a map or bundle takes priority over everything else; for URIs,
 * the screen and sharing routes are checked before it. Input that yields neither a payment result,
 * a target screen nor a recognized format content gives null. goToDestinationScreen then lets a
 * target screen navigate by itself, falls back to forwarding it to MainActivity, or opens a reel
 * series detail.
 */
package io.obvibex.onlala.domain.models

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.FormatContentSerializer
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.models.ecommerce.PaymentRedirectParam
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.onlala.goToDetail
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.main.TargetScreenOfSharing
import io.obvibex.onlala.presentation.main.TargetScreenSerializer
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity
import io.obvibex.onlala.presentation.webview.WebViewActivity
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import timber.log.Timber

/**
 * Every field has a default, so each factory fills only what its source carries, for example a
 * payment result alone, or a target screen with its extra.
 */
@Serializable
data class NotificationData(
    val id: String = "",
    val channelId: String? = null,
    @Serializable(with = FormatContentSerializer::class) val formatContent: FormatContent? = null,
    val isInside: Boolean? = null,
    val action: String? = null,
    val startTime: Long = 0,
    val durationInSeconds: Long = 0,
    val paymentResult: PaymentRedirectParam? = null,
    val productId: String? = null,
    val profileId: String? = null,
    val votingCampaignId: String? = null,
    @Serializable(with = TargetScreenSerializer::class) val targetScreen: TargetScreenOfSharing? = null,
    val targetScreenExtra: String? = null,
    val episodeNumber: Int? = null
) {
    /**
     * Converts the payload's seconds to milliseconds, e.g. durationInSeconds 90 gives 90000.
     */
    val duration: Long
        get() = durationInSeconds * 1000

    val trackingAction: String
        get() {
            // Fallback tracking action chosen by format; any other format, or a null
            // formatContent, gives VIEW_DETAIL.
            val defaultAction = when (formatContent) {
                FormatContent.EVENT -> "REMIND_EVENT"
                FormatContent.PROGRAM -> "REMIND_PROGRAM"
                else -> "VIEW_DETAIL"
            }
            // An explicit action from the payload always wins over the format-based default.
            return action ?: defaultAction
        }

    /**
     * The recursion goes at most one level deep: if the target screen reports it could not handle
     * navigation, the call repeats with openMain true, which forwards to MainActivity instead of
     * navigating again.
     */
    fun goToDestinationScreen(context: Context, openMain: Boolean = false) {
        if (targetScreen != null) {
            if (openMain) {
                forwardSharingToMainActivity(context, MainActivity.MainExtra(targetScreenOfSharing = targetScreen, sharingData = targetScreenExtra))
            } else {
                val isHandled = targetScreen.navigateToDestination(context, targetScreenExtra)
                if (!isHandled) {
                    goToDestinationScreen(context, true)
                }
            }
        } else {
            Timber.d("Notification goToDestinationScreen formatContent ${formatContent} , id $id, episode $episodeNumber")
            // Without a target screen, only reel series content navigates here; other formats do
            // nothing.
            if (formatContent == FormatContent.REEL_SERIES) {
                formatContent.goToDetail(context, id, openMain, episodeNumber = episodeNumber)
            }
        }
    }

    /**
     * The extra travels as JSON under EXTRA_ACTIVITY_DATA, and FLAG_ACTIVITY_CLEAR_TOP reuses a
     * MainActivity already in the task, clearing activities above it, rather than stacking a new
     * one.
     */
    private fun forwardSharingToMainActivity(context: Context, extra: MainActivity.MainExtra) {
        context.startActivity(
            Intent(context, MainActivity::class.java).putExtra(
                "EXTRA_ACTIVITY_DATA",
                json.encodeToString(extra)
            )
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }


    companion object {
        /**
         * Without a payment redirect, a formatContent that names a known value is required; a
         * missing or unknown name returns null.
         */
        fun fromMap(map: Map<String, String>): NotificationData? {
            val paymentRedirectParam = PaymentRedirectParam.fromMap(map)
            if (paymentRedirectParam != null) {
                return NotificationData(paymentResult = paymentRedirectParam)
            }
            val id = map["id"] ?: ""
            val formatContent = map["formatContent"]?.let { FormatContent.valueOfName(it) }
            if (formatContent != null) {
                val channelId = map["channelId"]
                val action = map["action"]
                // Program content always counts as inside, even when isInside is absent or
                // "false"; fromIntentExtra does not apply this rule.
                val isInside = (map["isInside"] == "true") || (formatContent == FormatContent.PROGRAM)
                // Missing or non-numeric numbers fall back to 0, e.g. "abc" gives 0, while a bad
                // episodeNumber stays null.
                val startTime = map["startTime"]?.toLongOrNull() ?: 0
                val duration = map["duration"]?.toLongOrNull() ?: 0
                val episodeNumber = map["episodeNumber"]?.toIntOrNull()

                // The parsed duration is passed positionally into durationInSeconds, so it is
                // still in seconds.
                return NotificationData(id, channelId, formatContent, isInside, action, startTime, duration, episodeNumber = episodeNumber)
            }
            return null
        }

        fun fromIntentExtra(extra: Bundle): NotificationData? {
            val paymentRedirectParam = PaymentRedirectParam.fromBundle(extra)
            if (paymentRedirectParam != null) {
                return NotificationData(paymentResult = paymentRedirectParam)
            }
            val id = extra.getString("id") ?: ""
            val formatContent = extra.getString("formatContent")?.let { FormatContent.valueOfName(it) }
            if (formatContent != null) {
                val channelId = extra.getString("channelId")
                val action = extra.getString("action")
                // Only the literal string "true" sets isInside here, whatever the format.
                val isInside = extra.getString("isInside") == "true"
                val startTime = extra.getString("startTime")?.toLongOrNull() ?: 0
                val duration = extra.getString("duration")?.toLongOrNull() ?: 0
                val episodeNumber = extra.getString("episodeNumber")?.toIntOrNull()

                return NotificationData(id, channelId, formatContent, isInside, action, startTime, duration, episodeNumber = episodeNumber)
            }
            return null
        }

        fun fromUri(rawUri: Uri): NotificationData? {
            // A target_url query parameter, when present, replaces the whole URI that is parsed
            // below.
            val uri = rawUri.getQueryParameter("target_url")?.let { Uri.parse(it) } ?: rawUri
            val pathSegments = uri.pathSegments ?: listOf()

            // The second-to-last path segment selects the route, e.g. /screen/x gives "screen";
            // with fewer than two segments getOrNull returns null.
            val actionPath = pathSegments.getOrNull(pathSegments.size - 2)

            if (actionPath == "screen") {
                val targetScreen = TargetScreenOfSharing.fromPath(pathSegments.lastOrNull())

                // When fromPath gives null, the method returns null instead of trying the payment
                // or content parsing below.
                return targetScreen?.let {
                    NotificationData(targetScreen = it)
                }
            }

            // The sharing route always returns here; a profile link needs a non-blank profileId,
            // otherwise the result is null.
            if (actionPath == "sharing") {
                val lastPath = pathSegments.lastOrNull()
                return if (lastPath == "profile") {
                    val profileId = uri.getQueryParameter("profileId")?.takeIf { it.isNotBlank() }
                    profileId?.let {
                        val targetScreen = TargetScreenOfSharing.PROFILE
                        val targetScreenExtra = json.encodeToString(ProfileOrHashTagContentActivity.Extra(Provider(it), null))
                        NotificationData(targetScreen = targetScreen, targetScreenExtra = targetScreenExtra)
                    }
                } else if (Uri.parse(config.webSharingUrl).let { it.scheme == uri.scheme && it.host == uri.host }) {
                    // Only pages of the sharing site open in the web view.
                    val targetScreen = TargetScreenOfSharing.WEB_VIEW
                    // Voting statistics pages get the ranking title; other pages open without a
                    // title.
                    val targetScreenExtra = json.encodeToString(
                        WebViewActivity.Extra(
                            url = uri.toString(),
                            title = if (lastPath == "voting-statistics") getString(R.string.ranking) else null
                        )
                    )
                    NotificationData(targetScreen = targetScreen, targetScreenExtra = targetScreenExtra)
                } else null
            }

            // Payment parameters are only considered once neither the screen nor the sharing route
            // matched.
            val paymentRedirectParam = PaymentRedirectParam.fromUri(uri)
            if (paymentRedirectParam != null) {
                return NotificationData(paymentResult = paymentRedirectParam)
            }
            val id = uri.getQueryParameter("contentId") ?: ""
            val formatContent = uri.getQueryParameter("formatContent")?.let { FormatContent.valueOfName(it) }
            // A non-numeric episodeNumber becomes null instead of failing the whole parse.
            val episodeNumber = uri.getQueryParameter("episodeNumber")?.let {
                try {
                    it.toInt()
                } catch (e: Exception) {
                    null
                }
            }
            if (formatContent != null) {
                // A missing contentId leaves the id empty, but the format alone is enough to build
                // a result.
                return NotificationData(id, formatContent = formatContent, episodeNumber = episodeNumber)
            }
            return null
        }
    }
}
