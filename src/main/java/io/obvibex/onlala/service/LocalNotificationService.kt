/*
 * Broadcast receiver that turns a JSON payload carried in the intent into a system notification.
 * The payload is decoded into Extra, and defaults fill a missing ID or channel. Tapping the
 * notification reopens the app's launch activity. A decode failure or a missing launch intent
 * drops the broadcast without notifying.
 */
package io.obvibex.onlala.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import kotlinx.serialization.decodeFromString

class LocalNotificationService : BroadcastReceiver() {
    @kotlinx.serialization.Serializable
    data class Extra(
        val notificationID: Int? = 1,
        val channelID: String? = "",
        val title: String? = "",
        val message: String? = ""
    )

    override fun onReceive(context: Context, intent: Intent) {
        /**
         * A null extra string and an undecodable payload both end the method; the exception is
         * only printed.
         */
        val extra = intent.extraDataStr()?.let {
            try { json.decodeFromString<LocalNotificationService.Extra>(it) } catch (e : Exception) { e.printStackTrace(); null }
        }
            ?: return

        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationId = extra.notificationID ?: 1
        /**
         * An explicit empty channel ID is treated like null, so both fall back to the default FCM
         * channel.
         */
        val channelId: String = extra.channelID?.takeUnless { it.isEmpty() } ?: "fcm_default_channel"
        val contentText: String? = extra.message
        val contentTitle: String? = extra.title

        /**
         * Without a launch intent there is nothing to open on tap, so no notification is posted.
         */
        val intents = context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        } ?: return

        /**
         * Request code 0 with FLAG_UPDATE_CURRENT makes every notification from here reuse one
         * PendingIntent.
         */
        val pendingIntent = PendingIntent.getActivity(context, 0, intents, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationBuilder: Notification =
            NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .build()

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(notificationId, notificationBuilder)
    }
}
