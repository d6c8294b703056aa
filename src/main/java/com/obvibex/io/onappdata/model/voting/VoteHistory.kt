/*
 * Holds one vote-history record for kotlinx.serialization, with a display name that uses
 * packageName unless it is blank, then packageCode.
 */
package com.obvibex.io.onappdata.model.voting

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each as optional and fills omitted
 * ones; serviceType goes through ServiceTypeSerializer.
 */
@Serializable
data class VoteHistory(
    val nominationId: String = "",
    val nominationName: String = "",
    val voteId: String = "",
    val voteName: String = "",
    val packageCode: String = "",
    val packageName: String = "",
    val voteNumber: Int = 0,
    val timestamp: Long = 0L,
    @Serializable(with = ServiceTypeSerializer::class)
    val serviceType: ServiceType = ServiceType.SAYMEE
) {
    /**
     * Returns packageName if available, otherwise packageCode as fallback
     */
    val packageDisplayName: String
        get() = packageName.takeIf { it.isNotBlank() } ?: packageCode
}
