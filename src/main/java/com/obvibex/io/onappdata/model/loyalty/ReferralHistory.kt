package com.obvibex.io.onappdata.model.loyalty

import com.obvibex.io.onappdata.model.profile.UserProfile
import kotlinx.serialization.Serializable

/**
 * Represents a referral-related history record associated with a user.
 *
 * Each [ReferralHistory] entry stores metadata about a referral event, such as who triggered it,
 * which referral it relates to, when it occurred, and any optional attributes or associated user profile.
 *
 * @property id Unique identifier of the referral history record.
 * @property userId Unique identifier of the user associated with this referral history entry.
 * @property referralId Identifier of the referral related to this history record.
 * @property createdAt Timestamp indicating when this referral history record was created.
 * @property userProfile Optional [UserProfile] associated with the referral event, if available.
 * @property attributes Optional key-value metadata related to the referral event.
 *
 * @see UserProfile for the related user data
 */
@Serializable
data class ReferralHistory(
    val id: String = "",
    val userId: String = "",
    val referralId: String = "",
    val createdAt: Long = 0L,
    val userProfile: UserProfile? = null,
    val attributes: Map<String, String>? = null,
)
