package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Delivery address of an order. Every field has a default, so missing fields can still be
 * deserialized.
 */
@Serializable
data class OrderAddress(
    val firstName: String = "",
    val lastName: String? = null,
    val city: String = "",
    val district: String = "",
    val ward: String = "",
    val street: String = "",
)
