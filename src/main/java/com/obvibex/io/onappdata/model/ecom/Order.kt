/*
 * Holds an order as a kotlinx-serializable record, with the payment status and payment method
 * converted by their own serializers; address and paymentMethod have no defaults, so decoding
 * fails if either is missing.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.PGWStatus
import com.obvibex.io.onappdata.model.ecom.constant.PGWStatusSerializer
import com.obvibex.io.onappdata.model.ecom.constant.PaymentMethod
import com.obvibex.io.onappdata.model.ecom.constant.PaymentMethodSerializer

import kotlinx.serialization.Serializable

/**
 * Other absent fields decode to empty strings, zero prices, an empty group list or a null payment
 * status.
 */
@Serializable
data class Order (
    val id : String = "",
    val address: OrderAddress,
    @Serializable(with = PGWStatusSerializer::class) val paymentStatus: PGWStatus? = null,
    val currency: String = "",
    @Serializable(with = PaymentMethodSerializer::class)  val paymentMethod: PaymentMethod,
    val itemsPrice: Double = 0.0,
    val shippingPrice: Double = 0.0,
    val totalPayment : Double = 0.0,
    val voucherPrice: Double = 0.0,
    val itemGroups: List<OrderItemByStudioProfile> = emptyList(),
    val etonOrderId: String = ""
)
