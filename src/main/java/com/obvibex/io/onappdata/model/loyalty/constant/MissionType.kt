/*
 * Lists mission kinds, converted to and from strings by MissionTypeSerializer.
 */
package com.obvibex.io.onappdata.model.loyalty.constant

import kotlinx.serialization.Serializable

@Serializable(with = MissionTypeSerializer::class)
enum class MissionType {
    FIRST_LOGIN,
    ENABLE_NOTIFICATION,
    UPDATE_PROFILE,
    SHARE_VIDEO,
    WATCH_VIDEO,
    WATCH_ADS,
    REFERRAL,
    /**
     * Fallback for names that match no entry.
     */
    UNKNOWN
}
