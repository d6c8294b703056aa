/*
 * Groups a list of shopping items under one studio profile's id, name and image URL.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input with missing keys.
 */
@Serializable
data class CartItemByStudioProfile(
    val id: String = "",
    val studioProfileId: String = "",
    val studioProfileName: String = "",
    val studioProfileImageURL: String = "",
    val cartItems: List<ShoppingItem> = listOf()
)
