/*
 * Contract for requesting a runtime permission through a launcher, with optional granted and
 * denied callbacks.
 */
package io.obvibex.onlala.utils

import androidx.activity.result.ActivityResultLauncher

interface PermissionManager {
    fun requestPermission(
        permission: String,
        requestPermissionLauncher: ActivityResultLauncher<String>,
        onGranted: () -> Unit = {},
        onDenied: () -> Unit = {}
    )
}
