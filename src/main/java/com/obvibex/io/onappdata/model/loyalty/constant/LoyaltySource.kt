/*
 * Enum of loyalty point sources, serialized as their names through LoyaltySourceSerializer, with
 * UNKNOWN as the fallback.
 */
package com.obvibex.io.onappdata.model.loyalty.constant

import kotlinx.serialization.Serializable

@Serializable(with = LoyaltySourceSerializer::class)
enum class LoyaltySource {
    CHECK_IN,
    MISSION,
    UNLOCK_VIDEO,
    IN_APP_PURCHASE_POINT,
    IN_APP_PURCHASE_COIN,
    REFERRAL,
    UNKNOWN
}
