/*
 * Serializable cart variant carrying an optional stock count, which decodes to null when the key
 * is missing.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class CartVariant(
    val productStocks: Long? = null,
)
