/*
 * Exposes profile, device and account operations, each run through runWithIo so callers receive a
 * Result. Profile fetches and updates also write into CommonState, keeping the shared user profile
 * in step with this repository's calls. Device updates check the notification preference first,
 * and account deletion is followed by a tracking event.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.Device
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.services.AAService
import com.obvibex.io.onappdata.services.ProfileService
import io.obvibex.core.extensions.runWithIo
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.models.profile.UserProfile
import io.obvibex.onlala.domain.repositories.profile.AppProfileService
import io.obvibex.onlala.tracking.TrackingGateway
import javax.inject.Inject

class ProfileRepository @Inject constructor(
    private val profile: ProfileService,
    private val appProfileService: AppProfileService,
    private val aaService: AAService,
    private val preferencesRepository: PreferencesRepository,
) {
    suspend fun getCacheDevice(): Result<Device?> =
        runWithIo {
            profile.getActiveDevice()
        }

    suspend fun getAndSyncProfile(): Result<UserProfile?> =
        runWithIo {
            // The profile is only fetched for signed-in users; otherwise null is published.
            val updatedProfile = appProfileService
                .takeIf { aaService.signInState() == SignInState.USER }
                ?.fetchUserProfile()
            CommonState.changeUserProfile(updatedProfile)
            updatedProfile
        }

    suspend fun updateProfile(
        profile: UserProfile,
        syncTokenIncludeProfile: Boolean = false,
    ): Result<UserProfile?> =
        runWithIo {
            val updatedProfile = appProfileService.updateUserProfile(profile)
            // CommonState receives the profile passed in, while the caller gets the value the
            // service returned.
            CommonState.changeUserProfile(profile)
            // The token refresh runs only after the profile update call has returned;
            // syncTokenIncludeProfile defaults to false.
            aaService.refreshToken(syncTokenIncludeProfile)
            updatedProfile
        }

    suspend fun updateAvatar(fileName: String, fileContent: ByteArray): Result<String> =
        runWithIo {
            appProfileService.updateAvatar(
                fileName,
                fileContent
            )
        }

    suspend fun getDevices(): Result<List<Device>> =
        runWithIo {
            profile.getDevices()
        }

    suspend fun updateDevice(device: Device): Result<Device> =
        runWithIo {
            // With notifications disabled the device is sent without a push token.
            val newDevice = if (preferencesRepository.notificationEnabled.not()) {
                device.copy(
                    token = ""
                )
            } else {
                device
            }
            profile.updateDevice(newDevice)
        }

    suspend fun deleteProfile(): Result<Unit> =
        runWithIo {
            aaService.deleteAccount()
            // This runs only once deleteAccount has returned without throwing.
            TrackingGateway.userDeleted()
            // The explicit Unit makes the block's value match Result<Unit>.
            Unit
        }
}
