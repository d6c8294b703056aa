/*
 * Holds a brand's details, its seller profile and product count as one serializable value.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Decoding input without seller fails, because it is the only property with no default.
 */
@Serializable
data class Brand(
    val id: String = "",
    val name: String = "",
    val logo: String? = null,
    val origin: String = "",
    val description: String? = null,
    val numberOfProducts: Long = 0,
    val pinned: Boolean = false,
    val seller: SellerProfile,
    val createdAt: Long = 0,
)
