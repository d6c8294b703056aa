/*
 * Enum of loyalty actions, read and written as strings by LoyaltyActionSerializer.
 */
package com.obvibex.io.onappdata.model.loyalty.constant

import kotlinx.serialization.Serializable

@Serializable(with = LoyaltyActionSerializer::class)
enum class LoyaltyAction {
    BURN,
    EARN,
    UNKNOWN
}
