/*
 * Describes the current handset as a Device. It combines Build fields, the default time zone and
 * language, a resolution bucket taken from the display width, and the device id from OnAuth. When
 * OnAuth has no device id, a fixed literal id is used instead.
 */
package io.obvibex.onlala.utils

import android.content.Context
import android.os.Build
import com.obvibex.io.onappdata.model.Device
import com.obvibex.io.onappdata.model.constant.DeviceType
import com.obvibex.io.onappdata.model.constant.Resolution
import io.obvibex.auth.OnAuth
import io.obvibex.onlala.extensions.onlala.vid
import java.util.Locale
import java.util.TimeZone

object DeviceUtil {
    fun getDevice(context: Context, token: String? = null): Device {
        // trim drops the joining space when BRAND or MODEL is empty.
        val deviceName = (Build.BRAND + " " + Build.MODEL).trim()
        val deviceResolution = getDeviceResolution(context)

        return Device(
            id = OnAuth.deviceId ?: "123456789",
            vid = vid,
            name = deviceName,
            model = Build.MODEL,
            resolution = deviceResolution.resolution,
            timezone = TimeZone.getDefault().id,
            language = Locale.getDefault().language,
            token = token,
            os = "Android",
            osVersion = Build.VERSION.RELEASE,
            type = DeviceType.PHONE
        )
    }

    private fun getDeviceResolution(context: Context): Resolution {
        val pixelWidth = context.resources.displayMetrics.widthPixels
        // widthPixels follows the current orientation. Example: 1080 is not under 1080 but is
        // under 1440, so it maps to FHD.
        return when {
            pixelWidth < 720 -> Resolution.SD
            pixelWidth < 1080 -> Resolution.HD
            pixelWidth < 1440 -> Resolution.FHD
            else -> Resolution.QHD
        }
    }
}
