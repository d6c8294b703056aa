package io.obvibex.onlala.domain.repositories.profile

import com.obvibex.io.onappdata.model.ShippingAddress
import io.obvibex.onlala.domain.models.profile.UserProfile

/**
 * Profile service.
 */
interface ProfileProviderService {

    /**
     * Fetch user profile.
     * @return User profile.
     */
    suspend fun fetchUserProfile(): UserProfile?

    /**
     * Update user profile.
     * @param profile Profile to update.
     * @return Updated profile, or null.
     */
    suspend fun updateUserProfile(profile: UserProfile): UserProfile?

    /**
     * Update user avatar.
     * @param fileName File name.
     * @param fileContent File content.
     * @return Service response.
     */
    suspend fun updateAvatar(fileName: String, fileContent: ByteArray): String

    /**
     * Shipping addresses, newest first; empty when none are returned.
     */
    suspend fun getShippingAddresses(): List<ShippingAddress>

    /**
     * Shipping address with the given id, or null.
     */
    suspend fun getShippingAddressById(id: String): ShippingAddress?

    suspend fun addShippingAddress(address: ShippingAddress): Boolean

    /**
     * True when the service returns an updated address.
     */
    suspend fun updateShippingAddress(address: ShippingAddress): Boolean

    /**
     * Deletes one address by id and returns the service's result.
     */
    suspend fun deleteShippingAddress(id: String): Boolean
}
