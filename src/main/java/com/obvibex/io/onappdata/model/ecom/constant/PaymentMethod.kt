/*
 * Payment choices, converted to and from JSON by PaymentMethodSerializer.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(PaymentMethodSerializer::class)
enum class PaymentMethod {
    CASH_ON_DELIVERY,
    PAY1,
    UNKNOWN
}
