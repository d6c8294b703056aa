package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.Device
import com.obvibex.io.onappdata.model.OTPResponse
import com.obvibex.io.onappdata.model.constant.VerificationType
import com.obvibex.io.onappdata.model.profile.OrderAddress
import com.obvibex.io.onappdata.model.profile.UserProfile
import com.obvibex.io.onappdata.network.errors.ONError
import kotlin.coroutines.cancellation.CancellationException

/**
 * Defines Profile related APIs
 */
interface ProfileService {
    /**
     * Fetch current logged in user profile
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getProfile(): UserProfile?

    /**
     * Modify user profile
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun updateProfile(
        profile: UserProfile
    ): UserProfile?

    /**
     * Delete user avatar
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun deleteAvatar()

    /**
     * Upload user avatar from the given [fileName] and [fileContent]
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun updateAvatar(
        fileName: String,
        fileContent: ByteArray
    ): String

    /**
     * Verify OTP based on a given [type] and [code]
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun verifyOTP(
        type: VerificationType,
        code: String
    ): Boolean

    /**
     * Request an OTP code based on a given [value]
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun requestOTP(
        type: VerificationType,
        value: String
    ): OTPResponse

    /**
     * Fetch currently active user device
     */
    fun getActiveDevice(): Device?

    /**
     * List of user devices currently associated with user profile
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getDevices(): List<Device>

    /**
     * Modify device info
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun updateDevice(
        device: Device
    ): Device

    /**
     * Sends acceptedVersion for the device identified by deviceId. The version is plain text, so
     * its format is chosen by the caller. Nothing is returned, so success is known only by the
     * absence of a thrown ONError. Unlike getActiveDevice, this is a suspend call and may throw.
     * It declares both ONError and CancellationException so that Objective-C and Swift callers
     * receive them as errors rather than ending the program.
     */
    @Suppress("unused")
    @Throws(ONError::class, CancellationException::class)
    suspend fun updateAcceptedTC(deviceId: String, acceptedVersion: String)

    /**
     * Remove user addresses according to [ids]
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun deleteAddresses(
        ids: Set<String>
    ): Boolean

    /**
     * Fetch delivery address of a specified [id]
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getAddress(
        id: String
    ): OrderAddress?

    /**
     * Delivery addresses of a profile for order processing
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getAddresses(): List<OrderAddress>?

    /**
     * Update an existing address of a profile for order processing
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun updateAddress(
        address: OrderAddress
    ): OrderAddress?

    /**
     * Add a new delivery address to existing delivery addresses
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun addAddress(
        address: OrderAddress
    ): OrderAddress?
}
