/*
 * Enum of mission statuses, read and written as names by MissionStatusSerializer.
 */
package com.obvibex.io.onappdata.model.loyalty.constant

import kotlinx.serialization.Serializable

@Serializable(with = MissionStatusSerializer::class)
enum class MissionStatus {
    TO_DO,
    DONE,
    CLAIMED,
    UNKNOWN
}
