/*
 * Adapts the profile data service to the app's profile contract: profiles are converted to and
 * from the service model by extension functions, and addresses are translated between OrderAddress
 * and ShippingAddress by the private mappers at the end. Each method makes one suspending call to
 * the injected service and keeps no state, so results are exactly what the service returns.
 */
package io.obvibex.onlala.domain.repositories.profile

import com.obvibex.io.onappdata.model.Address
import com.obvibex.io.onappdata.model.ShippingAddress
import com.obvibex.io.onappdata.model.profile.OrderAddress
import com.obvibex.io.onappdata.services.ProfileService
import io.obvibex.onlala.domain.models.profile.UserProfile
import io.obvibex.onlala.domain.models.profile.toUserProfile
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Profile service.
 */
@Singleton
class AppProfileService @Inject constructor(
    private val profileService: ProfileService,
) : ProfileProviderService {

    override suspend fun fetchUserProfile(): UserProfile? {
        return profileService.getProfile()?.toUserProfile()
    }

    override suspend fun updateUserProfile(profile: UserProfile): UserProfile? {
        return profileService.updateProfile(profile.asAppProfile())?.toUserProfile()
    }

    override suspend fun updateAvatar(fileName: String, fileContent: ByteArray): String {
        return profileService.updateAvatar(fileName, fileContent)
    }

    /**
     * Newest addresses come first (by createdAt), and a null list from the service becomes an
     * empty list rather than an error.
     */
    override suspend fun getShippingAddresses(): List<ShippingAddress> {
        return profileService.getAddresses()
            ?.sortedByDescending { it.createdAt }
            ?.map { it.toShippingAddress() }
            ?: emptyList()
    }

    override suspend fun getShippingAddressById(id: String): ShippingAddress? {
        return profileService.getAddress(id)?.toShippingAddress()
    }

    /**
     * Success means only that the service replied with a non-null address; that reply is
     * discarded.
     */
    override suspend fun addShippingAddress(address: ShippingAddress): Boolean {
        return profileService.addAddress(address.toOrderAddress()) != null
    }

    override suspend fun updateShippingAddress(address: ShippingAddress): Boolean {
        return profileService.updateAddress(address.toOrderAddress()) != null
    }

    /**
     * Uses the bulk delete with a one-element set and passes its Boolean straight through.
     */
    override suspend fun deleteShippingAddress(id: String): Boolean {
        return profileService.deleteAddresses(setOf(id))
    }

    private fun OrderAddress.toShippingAddress(): ShippingAddress {
        return ShippingAddress(
            id = this.id,
            name = this.firstName,
            phone = this.phoneNumber,
            isDefault = this.isDefault,
            address = this.toAddress(),
        )
    }

    /**
     * District fills adminAreaLevel1 and city fills adminAreaLevel2; toOrderAddress reverses
     * exactly this pairing.
     */
    private fun OrderAddress.toAddress(): Address {
        return Address(
            id = this.id,
            localityCode = this.wardCode,
            locality = this.ward,
            adminAreaLevel1Code = this.districtCode,
            adminAreaLevel1 = this.district,
            adminAreaLevel2Code = this.cityCode,
            adminAreaLevel2 = this.city,
            street = this.street,
        )
    }

    /**
     * Missing phone or address fields become empty strings, except wardCode, which stays null when
     * the address or its locality code is null.
     */
    private fun ShippingAddress.toOrderAddress(): OrderAddress {
        return OrderAddress(
            id = this.id,
            firstName = this.name,
            phoneNumber = this.phone ?: "",
            cityCode = this.address?.adminAreaLevel2Code ?: "",
            city = this.address?.adminAreaLevel2 ?: "",
            districtCode = this.address?.adminAreaLevel1Code ?: "",
            district = this.address?.adminAreaLevel1 ?: "",
            wardCode = this.address?.localityCode,
            ward = this.address?.locality ?: "",
            street = this.address?.street ?: "",
            isDefault = isDefault,
        )
    }
}
