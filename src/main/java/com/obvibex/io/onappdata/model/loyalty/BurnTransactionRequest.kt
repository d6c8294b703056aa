/*
 * Serializable content id with point and coin amounts; missing fields default to an empty string
 * or zero.
 */
package com.obvibex.io.onappdata.model.loyalty

import kotlinx.serialization.Serializable

@Serializable
data class BurnTransactionRequest(
    val contentId: String = "",
    val pointAmount: Long = 0L,
    val coinAmount: Long = 0L
)
