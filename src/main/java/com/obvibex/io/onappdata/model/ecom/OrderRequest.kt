/*
 * Holds an order payload for kotlinx serialization: shipping address, payment method, currency,
 * price breakdown and grouped items. The payment method is encoded by PaymentMethodSerializer
 * rather than its default serializer.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.PaymentMethod
import com.obvibex.io.onappdata.model.ecom.constant.PaymentMethodSerializer
import kotlinx.serialization.Serializable

/**
 * Nothing here ties totalPayment to itemsPrice, shippingPrice and voucherPrice, so callers must
 * supply values that agree.
 */
@Serializable
data class OrderRequest(
    val address: OrderAddress,
    val paymentMethod: @Serializable(with = PaymentMethodSerializer::class) PaymentMethod,
    val currency: String,
    val itemsPrice: Double,
    val shippingPrice: Double,
    val voucherPrice: Double,
    val totalPayment: Double,

    val itemGroups: List<OrderItemGroupRequest>,
)
