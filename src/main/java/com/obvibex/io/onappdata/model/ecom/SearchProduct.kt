package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.Provider
import kotlinx.serialization.Serializable

/**
 * Represents a product search result.
 */
@Serializable
data class SearchProduct (
    val id: String = "",
    val name: String = "",
    val productThumbnail: ImageAsset? = null,
    val profile: Provider? = null,
    val preorder: ProductPreorder? = null,
    var originalPrice: Double = 0.0,
    var discountPrice : Double? = null
)
