/*
 * Holds one user's loyalty state as a kotlinx serializable record: coin and point balances,
 * check-in streak data and notification preference.
 */
package com.obvibex.io.onappdata.model.loyalty

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when any key is absent from the input.
 */
@Serializable
data class UserLoyalty(
    val id: String = "",
    val userId: String? = null,
    val deviceId: String? = null,
    val timezone: String? = null,
    val coinBalance: Long = 0,
    val pointBalance: Long = 0,
    val lastCheckedInTime: Long? = null,
    val continuousCheckedInDay: Long? = null,
    val enableNotification: Boolean = false
)
