/*
 * Serializable checkout order holding a studio profile id, its items, and optional shipping prices
 * and promotion.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when fields are missing.
 */
@Serializable
data class CheckoutOrderInfo (
    val studioProfileId: String = "",
    val orderItems: List<CheckoutItem> = emptyList(),
    val shippingPrice: Double? = null,
    val rawShippingPrice: Double? = null,
    val shippingPromotion: ShippingPromotion? = null,
)
