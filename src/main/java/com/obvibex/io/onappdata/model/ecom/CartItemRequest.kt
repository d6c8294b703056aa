/*
 * Serializable payload for one cart line: variant, quantity, pre-order and advice flags, studio
 * profile and seller.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class CartItemRequest(
    val variantId: String = "",
    val isPreOrder: Boolean,
    val isPersonalAdvice: Boolean?,
    val studioProfileId: String,
    val quantity: Int,
    val sellerGroup: SellerProfile,
)
