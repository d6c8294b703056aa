/*
 * Firebase messaging service that shows incoming notification messages through NotificationUtil.
 * It forwards refreshed tokens to the notification manager and to AppFlyerTracking. Token handling
 * runs on an IO scope owned by the service, and onDestroy cancels that scope's job.
 */
package io.obvibex.onlala.service

import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.onlala.domain.helper.OnAppNotificationManager
import io.obvibex.onlala.presentation.notification.NotificationUtil
import io.obvibex.onlala.tracking.apps_flyer.AppFlyerTracking
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class OnAppMessagingService : Hilt_OnAppMessagingService() {
    @Inject
    lateinit var onAppNotificationManager: OnAppNotificationManager

    /**
     * SupervisorJob keeps one failed token upload from cancelling the scope for later launches.
     */
    private val job = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.IO + job)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Timber.d("Notification data: ${remoteMessage.data}")
        // Messages carrying the af-uinstall-tracking key are dropped before any notification is
        // shown.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            return
        }
        // Only messages with a notification payload are shown here; data-only messages go to the
        // base class.
        remoteMessage.notification?.let {
            val title = it.title ?: ""
            val body = it.body ?: ""
            NotificationUtil.sendNotification(this, title, body, remoteMessage.data)
        } ?: super.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        // The manager call runs asynchronously, so AppFlyerTracking may get the token before it
        // finishes.
        serviceScope.launch {
            onAppNotificationManager.onNewTokenNotification(token)
        }
        super.onNewToken(token)
        AppFlyerTracking.onNewToken(this, token)
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
}
