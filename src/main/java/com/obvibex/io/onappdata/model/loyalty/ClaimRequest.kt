package com.obvibex.io.onappdata.model.loyalty

import kotlinx.serialization.Serializable

/**
 * Body of the check-in claim: the continuous check-in day and the point amount claimed for it.
 */
@Serializable
data class ClaimRequest(
    val continuousDay: Int,
    val pointAmount: Long,
)
