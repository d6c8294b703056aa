/*
 * Serializable cart whose id and item groups default to empty when omitted.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class Cart(
    val id: String = "",
    val itemGroups: List<CartItemByStudioProfile> = emptyList()
)
