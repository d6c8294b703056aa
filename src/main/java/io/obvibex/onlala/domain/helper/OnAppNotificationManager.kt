/*
 * Keeps the backend's device record in step with the Firebase Cloud Messaging token and writes it
 * through ProfileRepository. The record is built from the cached device when one exists and from
 * DeviceUtil otherwise. registrationNotification fetches the current token and forwards it to
 * onNewTokenNotification. unRegistrationNotification deletes the token on the Firebase side only.
 */
package io.obvibex.onlala.domain.helper

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.obvibex.io.onappdata.OnAppData
import dagger.hilt.android.qualifiers.ApplicationContext
import io.obvibex.core.extensions.runWithIo
import io.obvibex.onlala.domain.repositories.ProfileRepository
import io.obvibex.onlala.extensions.onlala.vid
import io.obvibex.onlala.utils.DeviceUtil
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class OnAppNotificationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val profileRepository: ProfileRepository
) {

    suspend fun updateDeviceNotification() {
        // A cached device is resent with only its vid refreshed, keeping its stored token. The
        // Firebase token is fetched only when no cached device exists.
        val device = profileRepository.getCacheDevice().getOrNull()?.copy(vid = vid) ?: DeviceUtil.getDevice(context, FirebaseMessaging.getInstance().token.await())
        profileRepository.updateDevice(
            device
        )
    }

    suspend fun registrationNotification(useCache: Boolean = true): Result<Unit> = runWithIo {
        val token = FirebaseMessaging.getInstance().token.await()
        onNewTokenNotification(token, useCache)
    }

    suspend fun onNewTokenNotification(token: String, useCache: Boolean = true) {
        // Skip when the data library has no context yet
        runCatching { OnAppData.context }.getOrNull() ?: return
        // With useCache false the cache is bypassed, and a freshly built device record carrying
        // the given token is sent.
        val device = if (useCache) profileRepository.getCacheDevice().getOrNull()?.copy(token = token) else null
        if (device != null) {
            profileRepository.updateDevice(device)
        } else {
            profileRepository.updateDevice(
                DeviceUtil.getDevice(context, token)
            )
        }
    }

    suspend fun unRegistrationNotification() {
        FirebaseMessaging.getInstance().deleteToken().await()
    }
}
