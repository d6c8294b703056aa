/*
 * Serializable record placing a product in a marketplace block at an order position; product
 * details and string attributes may be absent, defaulting to null.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class MarketplaceBlockProduct(
    val productId: String,
    val profileId: String,
    val marketplaceBlockId: String,
    val orderPosition: Int,
    val product: ProductMinimalistInfo? = null,
    var attributes: Map<String, String>? = null
)
