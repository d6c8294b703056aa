/*
 * Describes one shopping item as a serializable record holding product and variant identifiers,
 * chosen options, seller, price, quantity and shipping details.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Every property except sellerGroup has a default, so decoding fails without sellerGroup, while
 * other absent fields become empty strings, zero or null.
 */
@Serializable
data class ShoppingItem(
    val id: String = "",
    val variantId: String = "",
    val productId: String = "",
    val imageURL: String? = null,
    val productName: String? = null,
    val primaryOption: TierVariationOption? = null,
    val secondaryOption: TierVariationOption? = null,
    val sellerGroup: SellerProfile,
    val unitPrice: Double = 0.0,
    val quantity: Int = 0,
    val discount: Double? = null,
    val isPreOrder: Boolean? = null,
    val isPersonalAdvice: Boolean? = null,
    val  sku: String = "",
    val daysToShip: Int? = null,
    val feedbackDuration: Int? = null,
    val cartItemId: String? = null,
    val weight: Double? = null,
    val dimension: Dimension? = null,
)
