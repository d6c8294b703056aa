/*
 * Order states that OrderStatusSerializer reads from and writes to JSON strings.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(OrderStatusSerializer::class)
enum class OrderStatus {
    WAITING_FOR_PAYMENT,
    WAITING_FOR_CONFIRM,
    SUBMIT_TO_3PL_FAILS,
    PRE_ORDER_CONFIRMED,
    WAITING_FOR_SHIPPING,
    DELIVERING,
    DELIVERED,
    ORDER_DONE,
    CANCELLED,
    WAITING_FOR_RETURN,
    RETURNED,
    WAITING_FOR_REFUND,
    REFUNDED,
    FAILED_DELIVERY,
    /**
     * Decoding result for any status text that matches no other constant.
     */
    UNKNOWN
}
