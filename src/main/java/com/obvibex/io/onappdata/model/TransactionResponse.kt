package com.obvibex.io.onappdata.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 거래 응답
 */
@Serializable
data class TransactionResponse(
    val transactionId: String? = null,
    val orderId: String? = null,
    @SerialName("status")
    val isSuccess: Boolean,
    val isConsumed: Boolean = false
)
