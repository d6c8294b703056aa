/*
 * Reasons an order was cancelled, decoded by CancelOrderReasonSerializer, with UNKNOWN for any
 * unrecognised text.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(with = CancelOrderReasonSerializer::class)
enum class CancelOrderReason {
    CANCELLED_BY_SELLER,
    CANCELLED_BY_CUSTOMER,
    CANCELLED_BY_SYSTEM,
    CANCELLED_BY_DISCOUNT,
    UNKNOWN
}
