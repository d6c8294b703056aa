/*
 * Serializable preorder settings where every field has a default, so decoding tolerates missing
 * keys.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class ProductPreorder(
    val isPreorder: Boolean = false,
    val daysToShip: Int? = null,
    val feedbackDuration: Int? = null,
)
