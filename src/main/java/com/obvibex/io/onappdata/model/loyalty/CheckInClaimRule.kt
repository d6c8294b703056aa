/*
 * Serializable id, continuousDay and pointAmount; absent fields decode to an empty string or zero.
 */
package com.obvibex.io.onappdata.model.loyalty

import kotlinx.serialization.Serializable

@Serializable
data class CheckInClaimRule(
    val id: String = "",
    val continuousDay: Long = 0L,
    val pointAmount: Long = 0L,
)
