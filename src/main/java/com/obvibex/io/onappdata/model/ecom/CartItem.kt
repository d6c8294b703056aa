/*
 * Studio profile details with shopping items; no defaults, so decoding needs every field.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class CartItem(
    val Id: String,
    val studioProfileId: String,
    val studioProfileName: String,
    val studioProfileImageURL: String,
    val cartItems: List<ShoppingItem>
)
