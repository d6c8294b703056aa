/*
 * Holds one order's data for a single studio profile as an immutable kotlinx.serialization model.
 * The status, payment method and payment status fields are encoded and decoded through their own
 * serializers, not the default enum handling. The many nullable Long timestamps stay null when
 * they are absent from the input.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.OrderStatus
import com.obvibex.io.onappdata.model.ecom.constant.OrderStatusSerializer
import com.obvibex.io.onappdata.model.ecom.constant.PGWStatus
import com.obvibex.io.onappdata.model.ecom.constant.PGWStatusSerializer
import com.obvibex.io.onappdata.model.ecom.constant.PaymentMethod
import com.obvibex.io.onappdata.model.ecom.constant.PaymentMethodSerializer
import kotlinx.serialization.Serializable

/**
 * Only address, status and paymentMethod have no defaults, so decoding fails with a missing-field
 * error when any of them is absent. Every other property falls back to its default, such as 0.0
 * for prices, empty strings for ids or null for timestamps. As a data class, it is changed through
 * copy(), which builds a new instance.
 */
@Serializable
data class OrderItemByStudioProfile(
    val id: String = "",
    val shipping: Shipping? = null,
    val address: OrderAddress,
    @Serializable(with = OrderStatusSerializer::class)
    val status: OrderStatus,
    val studioProfileId: String = "",
    val studioProfileName: String = "",
    val studioProfileImageURL: String = "",
    val orderItems: List<ShoppingItem> = emptyList(),
    val shippingPrice: Double = 0.0,
    val rawShippingPrice: Double = 0.0,
    val warehouse: Warehouse? = null,
    val itemsPrice: Double = 0.0,
    val voucherPrice: Double = 0.0,
    @Serializable(with = PaymentMethodSerializer::class)
    val paymentMethod: PaymentMethod,
    val totalPayment: Double = 0.0,
    @Serializable(with = PGWStatusSerializer::class)
    val paymentStatus: PGWStatus? = null,
    val currency: String = "",
    val description: String? = null,
    val createdAt: Long? = null,
    val paidAt: Long? = null,
    val confirmedAt: Long? = null,
    val shipperReceivedAt: Long? = null,
    val doneAt: Long? = null,
    val deliveredAt: Long? = null,
    val cancelledAt: Long? = null,
    val startReturnAt: Long? = null,
    val returnedAt: Long? = null,
    val startRefundAt: Long? = null,
    val refundedAt: Long? = null,
    val preOrderConfirmedAt: Long? = null,
    val estimatedDeliveryTime: Long? = null,
    val etonOrderId: String = "",
    val externalOrderId: String = "",
    val createdBy: String = "",
    val updatedBy: String = "",
    val cancelledBy: String? = null,
    val failedDeliveryAt: Long? = null,
    val deliveryMessage: String? = null,
    val hasReturnedToWarehouse: Boolean? = null
)
