/*
 * Enum of loyalty configuration keys, mapped to and from JSON strings by
 * LoyaltyConfigurationKeySerializer.
 */
package com.obvibex.io.onappdata.model.loyalty.constant

import kotlinx.serialization.Serializable

@Serializable(with = LoyaltyConfigurationKeySerializer::class)
enum class LoyaltyConfigurationKey {
    INPUT_REFERRAL_POINT,
    FIRST_LOGIN_POINT,
    UNKNOWN
}
