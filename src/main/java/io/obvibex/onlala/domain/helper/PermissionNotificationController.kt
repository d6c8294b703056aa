/*
 * Asks for the POST_NOTIFICATIONS runtime permission through a permission manager and otherwise
 * opens the notification settings screen. The activity is held only weakly, so each call does
 * nothing once it has been collected. The caller passes the result launcher per request, while the
 * grant callback is fixed at construction.
 */
package io.obvibex.onlala.domain.helper

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import io.obvibex.core.extensions.goToActivity
import io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingActivity
import io.obvibex.onlala.utils.PermissionManager
import io.obvibex.onlala.utils.PermissionManagerImpl
import java.lang.ref.WeakReference

class PermissionNotificationController(
    private val activityReference: WeakReference<Activity>,
    private val onNotificationPermissionGranted: () -> Unit = {}
) {
    fun requestNotificationPermission(
        isAppEnabledNotification: Boolean,
        requestPermissionLauncher: ActivityResultLauncher<String>,
        isForce: Boolean = true
    ) {
        val permissionManager: PermissionManager = PermissionManagerImpl(activityReference)
        // The runtime request runs only when the app flag is on and the device is API 33 or later,
        // the first level where POST_NOTIFICATIONS is a runtime permission. For example, with the
        // flag off on API 34, a forced call goes straight to settings.
        if (isAppEnabledNotification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionManager.requestPermission(
                Manifest.permission.POST_NOTIFICATIONS,
                requestPermissionLauncher,
                onGranted = {
                    onNotificationPermissionGranted()
                },
                onDenied = {
                    if (isForce) {
                        // With isForce false, a denial ends silently and the grant callback never
                        // runs.
                        goToAppSetting()
                    }
                }
            )
        } else {
            if (isForce) {
                goToAppSetting()
            }
        }
    }

    fun areNotificationsEnabled(): Boolean {
        val activity = activityReference.get()
        // Returns false when the activity is gone, so a collected activity reads the same as
        // notifications being off.
        return activity?.let {
            val notificationManager = NotificationManagerCompat.from(it)
            return@let notificationManager.areNotificationsEnabled()
        } ?: false
    }

    internal fun goToAppSetting() {
        val activity = activityReference.get()
        activity?.apply {
            this.goToActivity(NotificationSettingActivity::class)
        }
    }
}
