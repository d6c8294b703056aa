/*
 * Builds and posts a local notification whose tap opens NotificationNavActivity, carrying the
 * optional payload map converted through NotificationData.fromMap as a JSON extra. The channel is
 * created on every call before posting. A single random number serves as both the PendingIntent
 * request code and the notification id.
 */
package io.obvibex.onlala.presentation.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.models.NotificationData
import kotlinx.serialization.encodeToString
import kotlin.random.Random

object NotificationUtil {
    fun sendNotification(context: Context, title: String, message: String, data : Map<String, String>?) {
        val notificationData: NotificationData? = data?.let { NotificationData.fromMap(it) }

        val intent = Intent(context, NotificationNavActivity::class.java).apply {
            putExtra(
                "EXTRA_ACTIVITY_DATA",
                json.encodeToString<NotificationData?>(notificationData)
            )
            // CLEAR_TOP removes any activities above an existing NotificationNavActivity in the
            // task before this intent is delivered.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // Each notification uses its own id as requestCode, so FLAG_UPDATE_CURRENT only rewrites
        // the extras of its own PendingIntent. FLAG_IMMUTABLE stops other apps
        // from changing it.
        val notificationId = Random.nextInt()
        val pendingIntent = PendingIntent.getActivity(context,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_stat_ic_notification)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        // Creating a channel whose id already exists does not create a second one, so this can
        // repeat on each call; NotificationChannel needs API 26 or later.
        notificationManager.createNotificationChannel(channel)


        // If two random ids collide, the newer notification replaces the older one that has the
        // same id.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Sends a fixed REEL_SERIES payload through the normal path, so that notification routing can
     * be exercised end to end.
     */
    fun sendTestReelNotification(context: Context){
        sendNotification(context, "Test notification reel", "Text reel notification",
            mapOf(
                "id" to "70b6e278-a1fd-4cef-8e25-a976ddea329f",
                "formatContent" to "REEL_SERIES",
            )
        )
    }

    /**
     * The builder and the channel both use this id; they must match, or the notification is not
     * shown on API 26 and later.
     */
    private const val channelId = "reminder_channel"
    private const val channelName = "1REELS Notification"
}
