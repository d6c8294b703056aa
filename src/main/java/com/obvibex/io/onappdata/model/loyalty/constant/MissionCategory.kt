/*
 * Enum of mission categories, mapped to strings by MissionCategorySerializer with an UNKNOWN
 * fallback.
 */
package com.obvibex.io.onappdata.model.loyalty.constant

import kotlinx.serialization.Serializable

@Serializable(with = MissionCategorySerializer::class)
enum class MissionCategory {
    NEW_USER,
    DAILY,
    UNKNOWN
}
