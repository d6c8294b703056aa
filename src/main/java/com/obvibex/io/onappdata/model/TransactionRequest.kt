/*
 * Serializable transaction payload whose four private fields are all optional and default to null.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class TransactionRequest(
    private val transactionId: String? = null,
    private val orderId: String? = null,
    private val productId: String? = null,
    private val purchaseToken: String? = null
)
