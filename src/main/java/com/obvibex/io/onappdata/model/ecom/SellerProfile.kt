/*
 * Holds a seller's profile as a serializable value in which only id and name are non-null.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills in absent keys instead of failing.
 */
@Serializable
data class SellerProfile(
    val id: String = "",
    val name: String = "",
    val avatar: String? = null,
    val description: String? = null,
    val hotline: String? = null,
    val email: String? = null,
    val zalo: String? = null,
    val attributes: Map<String, String>? = null,
    val path: String? = null
)
