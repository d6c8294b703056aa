/*
 * Defines the kinds of rows a profile screen list can hold. These are spacers, a sign-in or
 * signed-user header, a wallet row, reward and referral rows, and SectionAction, which wraps a
 * list of ProfileAction entries.
 */
package io.obvibex.onlala.presentation.profile

import com.obvibex.io.onappdata.model.loyalty.UserLoyalty

import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.IapProduct
import io.obvibex.onlala.domain.models.profile.UserProfile

sealed class ProfileItem {
    object Gap : ProfileItem()
    data class SignIn(val firstLoginPoint: String? = null) : ProfileItem()
    data class SignedUser(val profile: UserProfile? = null) : ProfileItem()
    /**
     * The balance and the product list are held in separate ApiData wrappers.
     */
    data class MyWallet(
        val balance: ApiData<UserLoyalty>,
        val iapProducts: ApiData<List<IapProduct>>
    ) : ProfileItem()

    object Reward : ProfileItem()
    object Referral : ProfileItem()
    object Invite : ProfileItem()
    object RewardMark : ProfileItem()
    data class SectionAction(val actions: List<ProfileAction>) : ProfileItem()
}
