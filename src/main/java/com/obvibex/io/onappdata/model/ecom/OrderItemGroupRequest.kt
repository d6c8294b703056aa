/*
 * Serializable payload that groups one studio profile's shopping items with shipping, voucher and
 * total payment amounts, all under a single currency field.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer; nullable fields like warehouse and voucherId may
 * hold null.
 */
@Serializable
data class OrderItemGroupRequest (
    val studioProfileId: String,
    val studioProfileName: String,
    val studioProfileImageURL: String,
    val orderItems: List<ShoppingItem>,
    val shippingPrice: Double,
    val rawShippingPrice: Double,
    val shippingPromotion: ShippingPromotion?,
    val warehouse: Warehouse?,
    val itemsPrice: Double,
    val voucherId: String?,
    val voucherPrice: Double,
    val totalPayment: Double,
    val currency: String,
    val description: String?
)
