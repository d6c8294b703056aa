/*
 * Enumerates the action kinds, which go to and from JSON as their constant names through
 * ActionTypeSerializer.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = ActionTypeSerializer::class)
enum class ActionType {
    HOMEPAGE,
    TV_CAB,
    SHORT,
    FAVORITE,
    SPORT,
    NEWS,
    HOME_SHOPPING,
    ALL,
    VOTING,
    SHOPPING_LANDING_PAGE,
    MINI_SERIES,
    REEL_SERIES,
    FOR_YOU,
    REWARDS,
    USER_PROFILE,
    /**
     * The deserializer returns this for any string that matches no other constant.
     */
    UNKNOWN
}
