/*
 * Schedules and cancels a one-time check-in reminder alarm that sends a broadcast to
 * LocalNotificationService at 20:00 local time. enableScheduleReminder first registers a
 * high-importance notification channel, then sets a wake-up alarm for the next 20:00, or
 * tomorrow's when skipToday is true. Scheduling and cancelling build the PendingIntent the same
 * way, with the same request code and target, so disableScheduleReminder matches the alarm set
 * earlier. The handler keeps the application context for system services and only a weak reference
 * to the activity for showing dialogs.
 */
package io.obvibex.onlala.presentation.rewards

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.service.LocalNotificationService
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.serialization.encodeToString

class ReminderCheckInHandler(activity: Activity) {
    /**
     * The application context outlives the activity, so system services and PendingIntents built
     * here never hold the activity itself.
     */
    private val context = activity.applicationContext
    /**
     * The weak reference lets the activity be garbage collected; dialogs are shown only while it
     * is still reachable.
     */
    private val activityReference = WeakReference(activity)

    /**
     * Derived from the channel ID so it is the same in every handler. This serves as both the
     * notification ID and the PendingIntent request code.
     */
    private val notificationID =
        "reminder_channel".hashCode()

    /**
     * Resolved on first use, which is when createNotificationChannel or createPendingIntent first
     * runs.
     */
    private val notificationTitle by lazy {
        getString(R.string.daily_checkin_notification_title)
    }
    private val notificationContent by lazy {
        getString(R.string.daily_checkin_notification_body)
    }

    private val channelID = "reminder_channel"
    private val channelName = "1REELS Notification"

    fun enableScheduleReminder(skipToday: Boolean) {
        createNotificationChannel()
        scheduleNotification(skipToday)
    }

    fun disableScheduleReminder() {
        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // AlarmManager matches by request code and intent filter equality, ignoring extras, so a
        // freshly built PendingIntent identifies the alarm set by scheduleNotification.
        alarmManager.cancel(createPendingIntent())
    }

    private fun createNotificationChannel() {
        // Registering an existing channel ID again does not create a duplicate, so repeated enable
        // calls are fine.
        val channel = NotificationChannel(
            channelID, channelName, NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = notificationContent
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    private fun scheduleNotification(skipToday: Boolean) {
        val intent = createPendingIntent()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12, exact alarms need a permission; without it an inexact alarm is used
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            // Without the exact alarm permission, fall back to an inexact alarm
            if (!alarmManager.canScheduleExactAlarms()) {
                // Still fires while the device is idle, but the system may deliver it later than
                // 20:00.
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    getTimeReminder(skipToday),
                    intent
                )
            }
        } else {
            // Below Android 12, or once the permission is granted, the alarm fires at the computed
            // time even in idle mode.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                getTimeReminder(skipToday),
                intent
            )
        }
    }

    private fun createPendingIntent(): PendingIntent {
        val extra = LocalNotificationService.Extra(
            notificationID,
            channelID,
            notificationTitle,
            notificationContent
        )

        val notificationIntent =
            Intent(context, LocalNotificationService::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The notification ID, channel, title and body travel together as one JSON string
                // under this key.
                putExtra(
                    "EXTRA_ACTIVITY_DATA",
                    json.encodeToString(extra)
                )
            }

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
        // updated strings take effect; FLAG_IMMUTABLE stops the receiving side from altering the
        // intent.
        return PendingIntent.getBroadcast(
            context,
            notificationID,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Returns 20:00:00 today in the default time zone, or tomorrow when that moment has passed or
     * skipToday is set; e.g. at 19:30 the result is today at 20:00, and at 21:00 it is tomorrow at
     * 20:00. Milliseconds keep their current value, so the time lands within one second after
     * 20:00.
     */
    private fun getTimeReminder(skipToday: Boolean): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 20)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        if (calendar.timeInMillis <= System.currentTimeMillis() || skipToday) {
            // Adding one DATE rolls the month and year over as needed, so 31 December becomes 1
            // January.
            calendar.add(Calendar.DATE, 1)
        }
        return calendar.timeInMillis
    }

    /**
     * Offers to open the exact-alarm settings screen; does nothing if the activity has already
     * been collected.
     */
    private fun showRequestScheduleDialog() {
        activityReference.get()?.also { activity ->
            MaterialAlertDialogBuilder(activity).apply {
                setMessage(R.string.request_notification_permission_to_setting)
                setPositiveButton(R.string.btn_yes) { dialog, _ ->
                    navigateToSetting(activity)
                    dialog.dismiss()
                }
                setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
            }.create().show()
        }
    }

    /**
     * Opens the system screen where the user can allow this app to schedule exact alarms.
     */
    private fun navigateToSetting(context: Context) {
        val intent = Intent().apply {
            action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        }
        context.startActivity(intent)
    }
}
