/*
 * Wraps profile-service calls for reading and updating the user profile, uploading or deleting the
 * avatar, and requesting and checking OTP codes, each inside runWithIo so every method returns a
 * Result. Only updateProfile also uses the second injected service, refreshing a token once the
 * update call has returned.
 */
package io.obvibex.on_user_profile.domain.repositories

import com.obvibex.io.onappdata.model.OTPResponse
import com.obvibex.io.onappdata.model.constant.VerificationType
import com.obvibex.io.onappdata.model.profile.UserProfile
import com.obvibex.io.onappdata.services.AAService
import com.obvibex.io.onappdata.services.ProfileService

import io.obvibex.core.extensions.runWithIo

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no state beyond the two injected services.
 */
@Singleton
class ProfileRepository @Inject constructor(
    private val profileService: ProfileService,
    private val aaService: AAService,
) {

    suspend fun updateProfile(profile: UserProfile): Result<UserProfile?> = runWithIo {
        val updatedProfile = profileService.updateProfile(profile)
        // Runs only after updateProfile returns; its return value is ignored, and the Result
        // carries the profile from the line above.
        aaService.refreshToken(false)
        return@runWithIo updatedProfile
    }

    suspend fun updateAvatar(fileName: String, fileContent: ByteArray): Result<String> = runWithIo {
        return@runWithIo profileService.updateAvatar(fileName, fileContent)
    }

    suspend fun deleteAvatar(): Result<Unit> = runWithIo {
        profileService.deleteAvatar()
    }

    suspend fun requestOTP(
        verificationType: VerificationType,
        value: String,
    ): Result<OTPResponse> = runWithIo {
        return@runWithIo profileService.requestOTP(verificationType, value)
    }

    suspend fun verifyOTP(
        verificationType: VerificationType,
        value: String,
    ): Result<Boolean> = runWithIo {
        return@runWithIo profileService.verifyOTP(verificationType, value)
    }

    /**
     * Reads the current profile; like updateProfile, the value inside the Result may be null.
     */
    suspend fun me(): Result<UserProfile?> = runWithIo {
        return@runWithIo profileService.getProfile()
    }
}
