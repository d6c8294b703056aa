/*
 * Checks a runtime permission against a weakly held activity and either reports the outcome at
 * once or hands the request to the caller's launcher.
 */
package io.obvibex.onlala.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

class PermissionManagerImpl(private val activityReference: WeakReference<Activity>) :
    PermissionManager {

    override fun requestPermission(
        permission: String,
        requestPermissionLauncher: ActivityResultLauncher<String>,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        // A collected activity counts as a denial, so the caller still gets a callback.
        val activity = activityReference.get()
        if (activity == null)
            return onDenied()

        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return onGranted()
        }
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        // When a rationale is suggested, no dialog is launched and onDenied fires instead. After
        // launch, the result goes to the launcher's own registered callback, not to onGranted or
        // onDenied.
        if (shouldShowRationale) {
            onDenied()
        } else {
            requestPermissionLauncher.launch(permission)
        }
    }
}
