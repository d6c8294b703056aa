/*
 * Serializable preorder flag with optional day counts; decoding fails when input lacks isPreorder.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class ProductPreoder(
    val isPreorder: Boolean,
    val daysToShip: Int? = null,
    val feedbackDuration: Int? = null,
)
