/*
 * Serializable payload rating one order item, with an optional comment.
 */
package com.obvibex.io.onappdata.request

import kotlinx.serialization.Serializable

@Serializable
data class ProductRatingRequest(
    val orderItemId: String,
    val productRatingStar: Float,
    val comment: String? = null
)
