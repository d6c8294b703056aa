/*
 * Wraps the CleverTap SDK's default instance in one singleton. init sets SDK logging, registers
 * the in-app button listener, creates the notification channel group and channels, and copies the
 * CleverTap ID into Firebase Analytics. Profile and event calls reshape app data before handing it
 * to the SDK: null values are dropped, gender becomes a letter and enums become their names. Inbox
 * messages are turned into AppNotification objects. Every instance call is a safe call, so when
 * the SDK returns no instance those calls do nothing.
 */
package io.obvibex.onlala.tracking.clevertap

import android.app.NotificationManager
import android.os.Bundle
import android.webkit.URLUtil

import com.clevertap.android.sdk.CTInboxListener
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.InAppNotificationButtonListener
import com.clevertap.android.sdk.pushnotification.NotificationInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvibex.io.onappdata.model.constant.Gender

import io.obvibex.onlala.MainApplication
import io.obvibex.onlala.R
import io.obvibex.onlala.base.InAppActionHandler
import io.obvibex.onlala.domain.models.profile.UserProfile
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.presentation.notification.AppNotification

import java.util.ArrayList
import java.util.Date

import timber.log.Timber

object CleverTapGateway {

    /**
     * Created on first access from the application context and may be null, which is why each use
     * goes through a safe call.
     */
    private val api by lazy { CleverTapAPI.getDefaultInstance(MainApplication.appContext) }

    private val inAppClickListener by lazy {
        // Only a custom extra keyed "action" is forwarded, and only when the application context
        // implements InAppActionHandler; any other click is ignored.
        InAppNotificationButtonListener { customExtras ->
            customExtras.getOrElse("action") { null }?.let {
                (MainApplication.appContext as? InAppActionHandler)?.performAction(it)
            }
        }
    }

    fun init() {
        // For example, a package ending in ".staging" gets VERBOSE logs, while any package without
        // the ".dev" or ".staging" suffix gets OFF.
        val isDebugEnable = MainApplication.appContext.packageName.run { endsWith(".dev") || endsWith(".staging") }
        CleverTapAPI.setDebugLevel(
            if (isDebugEnable) CleverTapAPI.LogLevel.VERBOSE else CleverTapAPI.LogLevel.OFF
        )

        api?.setInAppNotificationButtonListener(inAppClickListener)

        // Notification channels, grouped under the app name
        val group = getString(R.string.app_name)
        CleverTapAPI.createNotificationChannelGroup(MainApplication.appContext, group, group)
        // Channel ids come from the lowercased app name, so an app name of "Abc" gives
        // "abc_promote_channel" here and "abc_remind_channel" below.
        CleverTapAPI.createNotificationChannel(
            MainApplication.appContext,
            "${group.lowercase()}_promote_channel",
            group,
            "Channel for promotion notification",
            NotificationManager.IMPORTANCE_MAX,
            group,
            true
        )
        CleverTapAPI.createNotificationChannel(
            MainApplication.appContext,
            "${group.lowercase()}_remind_channel",
            "Nhắc nhở từ $group",
            "Channel for reminder notification",
            NotificationManager.IMPORTANCE_DEFAULT,
            group,
            true
        )

        // With no instance, only an error is logged and no Firebase user property is set.
        api?.let {
            Timber.d("setting object id to firebase : ${it.cleverTapID}")
            FirebaseAnalytics.getInstance(MainApplication.appContext).setUserProperty("ct_objectId", it.cleverTapID)
        } ?: Timber.e("Uninstall tracking not setup cause of non initialised instance")
    }

    fun enableNetworkInfoReporting(enable: Boolean = true) {
        api?.enableDeviceNetworkInfoReporting(enable)
    }

    fun pushProfile(
        profile: UserProfile? = null,
        isLogin: Boolean = false,
        unwantedIds: List<String> = emptyList(),
        isPushEnable: Boolean? = null,
        additionalInfo: Map<CleverTagKey, Any?> = emptyMap()
    ) {
        // Without a profile this map is empty and only additionalInfo is sent. additionalInfo keys
        // are converted through CleverTagKey.value and, being on the right of +, override matching
        // profile keys.
        val customInfo = profile?.run {
            // Any other gender value maps to null, and the null filter below then drops it, so no
            // gender is sent.
            val gender = when (profile.gender) {
                Gender.MALE -> "M"
                Gender.FEMALE -> "F"
                Gender.OTHER -> "O"
                else -> null
            }

            mapOf(
                "Identity" to id,
                "OneReelsIdentity" to id,
                "Phone" to phoneNumber,
                "Name" to userName(),
                "FirstName" to firstName,
                "LastName" to lastName,
                "Email" to email,
                "Gender" to gender,
                "Sex" to gender,
                "DOB" to dateOfBirth?.let { Date(it) },
                "ProfileImage" to avatarUrl,
                "MSG-email" to true,
                "MSG-sms" to true,
                "MSG-push" to isPushEnable
            )
        }.orEmpty() + additionalInfo.mapKeys { it.key.value }

        // On login the profile goes through onUserLogin and the unwanted ids are added as
        // multi-values. Otherwise only the profile is updated. In both cases null entries, such as
        // a null MSG-push, are left out.
        if (isLogin) {
            api?.onUserLogin(customInfo.filterValues { it != null })
            addMultiValuesForKey(CleverTagKey.UNWANTED_ITEMS.value, unwantedIds)
        } else {
            api?.pushProfile(customInfo.filterValues { it != null })
        }
    }

    fun addMultiValuesForKey(key: String, values: List<String>) {
        api?.addMultiValuesForKey(key, ArrayList(values))
    }

    /**
     * The CleverTapID entry is added after the null filter, so it overrides any CleverTapID key in
     * props.
     */
    fun trackEvent(event: String, props: Map<String, Any?>? = null) {
        // Null values are dropped and enum values are sent by name
        api?.pushEvent(
            event,
            props?.filterValues { it != null }
                ?.mapValues { (it.value as? Enum<*>)?.name ?: it.value }
                .orEmpty() + mapOf("CleverTapID" to api?.cleverTapID)
        )
    }

    fun getAllAppNotifications(): List<AppNotification> {
        return api?.allInboxMessages?.mapNotNull { msg ->
            val content = msg.inboxMessageContents.getOrNull(0)
            // Messages with no id, or with no title on either the message or its first content,
            // are skipped. A missing body becomes "". The image is the first network URL among the
            // message image, content media and poster.
            val id = msg.messageId ?: return@mapNotNull null
            AppNotification(
                id = id,
                title = msg.title ?: content?.title ?: return@mapNotNull null,
                body = msg.body ?: content?.message ?: "",
                imageUrl = msg.imageUrl
                    ?.takeIf { URLUtil.isNetworkUrl(it) }
                    ?: content?.media
                        ?.takeIf { URLUtil.isNetworkUrl(it) }
                    ?: content?.posterUrl
                        ?.takeIf { URLUtil.isNetworkUrl(it) },
                date = msg.date * 1000L,
                isRead = msg.isRead,
                actionUrl = content?.actionUrl
            )
        }.orEmpty()
    }

    fun initializeInbox(listener: CTInboxListener?) {
        api?.setCTNotificationInboxListener(listener)
        // Passing null clears the listener without initializing the inbox.
        if (listener != null) {
            api?.initializeInbox()
        }
    }

    /**
     * Static call, so it works even when the instance is null.
     */
    fun notificationInfo(extra: Bundle): NotificationInfo = CleverTapAPI.getNotificationInfo(extra)

    fun markReadMessage(messageId: String) {
        api?.markReadInboxMessage(messageId)
    }

    fun pushNotificationViewedEvent(extra: Bundle) {
        api?.pushNotificationViewedEvent(extra)
    }
}
