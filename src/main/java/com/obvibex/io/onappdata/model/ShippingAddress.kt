/*
 * Serializable shipping contact where only id is required; all other fields default to empty, null
 * or false.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class ShippingAddress(
    val id: String,
    val name: String = "",
    val phone: String? = null,
    val email: String? = null,
    val isDefault: Boolean = false,
    val address: Address? = null
)
