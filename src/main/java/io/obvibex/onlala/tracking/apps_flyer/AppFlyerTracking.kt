package io.obvibex.onlala.tracking.apps_flyer

import android.content.Context
import android.net.Uri

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.obvibex.io.onappdata.model.constant.FormatContent

import io.obvibex.auth.OnAuth
import io.obvibex.onlala.domain.models.NotificationData
import io.obvibex.onlala.presentation.main.TargetScreenOfSharing

import timber.log.Timber

object AppFlyerTracking {
    private val instance: AppsFlyerLib = AppsFlyerLib.getInstance()
    private var appContext: Context? = null
    private const val RECOGNITION_SYMBOL = "onelink.me"

    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(p0: MutableMap<String, Any>?) {
            Timber.d("AppFlyers onConversionDataSuccess: $p0")
        }

        override fun onConversionDataFail(p0: String?) {
            Timber.d("AppFlyers onConversionDataFail: $p0")
        }

        override fun onAppOpenAttribution(p0: MutableMap<String, String>?) {
            Timber.d("AppFlyers onAppOpenAttribution: $p0")
        }

        override fun onAttributionFailure(p0: String?) {
            Timber.d("AppFlyers onAttributionFailure: $p0")
        }
    }

    fun Uri?.isAppFlyerDeepLink(): Boolean {
        // This is a plain substring match on the whole URI; a null URI gives false.
        return this?.toString()?.contains(RECOGNITION_SYMBOL) == true
    }

    /**
     * Initializes the AppsFlyer SDK with the application context.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        instance.apply {
            init(
                "YOUR_APPSFLYER_DEV_KEY",
                conversionListener,
                appContext ?: context.applicationContext
            )
            setDebugLog(false)
        }
    }

    /**
     * Subscribes to AppsFlyer deep links and passes the resolved data to the callback.
     *
     * @param appFlyerIntent The callback function to process deep link intents.
     */
    fun handleDeepLink(appFlyerIntent: (NotificationData) -> Unit) {
        instance.subscribeForDeepLink { deepLinkResult ->
            val deepLinkResponse = when (deepLinkResult.status) {
                DeepLinkResult.Status.FOUND -> {
                    val clickEvent = deepLinkResult.deepLink.clickEvent

                    // optString returns an empty string for a missing key, so a blank id is
                    // treated as absent and no notification data is built.
                    val id = clickEvent.optString("id").takeIf { it.isNotBlank() }
                    id?.let {
                        val formatContent: String? = clickEvent.optString("formatContent")
                        // handling the enum null value when the name does not exist in the enum list
                        val formatContentEnum = FormatContent.valueOfName(formatContent)
                        formatContentEnum?.let { formatContent ->
                            val episodeNumber = clickEvent.optString("episodeNumber").toIntOrNull() ?: -1
                            NotificationData(
                                id = id,
                                formatContent = formatContent,
                                episodeNumber = episodeNumber
                            )
                        }
                    }
                }

                else -> null
            }

            // Every deep link result produces exactly one callback. A non-FOUND status, a blank id
            // or an unknown formatContent all fall back to the home page.
            appFlyerIntent(deepLinkResponse ?: NotificationData(
                targetScreen = TargetScreenOfSharing.HOME_PAGE
            ))
        }
    }

    fun startTracking(context: Context, isFirstOpen: Boolean = false) {
        // On first open, the device id is used as the customer user id.
        if (isFirstOpen) {
            // A null or blank device id is skipped rather than stored as an empty customer id.
            OnAuth.deviceId?.takeIf { it.isNotBlank() }?.let {
                instance.setCustomerUserId(it)
            }
        }

        // The customer user id is set before start, so a first launch already carries the device
        // id.
        instance.start(context)
    }

    fun updateCustomerId(userId: String) {
        instance.setCustomerUserId(userId)
    }

    /**
     * Logs an event with the given event name and optional properties.
     *
     * @param event The name of the event to be logged.
     * @param props Optional properties associated with the event, provided as a map. Defaults to null if not provided.
     */
    fun logEvent(event: String, props: Map<String, Any?>? = null) {
        // Events logged before init are silently dropped, because appContext is still null.
        appContext?.let {
            instance.logEvent(
                it,
                event,
                props,
            )
        }
    }

    // when the token is updated
    fun onNewToken(context: Context, token: String) {
        // A token can arrive before init runs, so init first to make appContext non-null for the
        // uninstall token call.
        if (appContext == null) {
            init(context)
        }
        instance.updateServerUninstallToken(appContext, token)
    }
}
