/*
 * Reads the system auto-rotate setting; when it is absent the default of 0 makes the result false.
 */
package io.obvibex.player.extension

import android.content.Context
import android.provider.Settings

internal fun Context.isSettingRotationEnabled(): Boolean {
    return Settings.System.getInt(
        contentResolver,
        Settings.System.ACCELEROMETER_ROTATION, 0
    ) == 1
}
