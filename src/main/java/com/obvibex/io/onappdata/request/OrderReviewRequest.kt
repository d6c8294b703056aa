/*
 * Serializable order review: an order id, a float shipping star rating and per-product rating
 * entries.
 */
package com.obvibex.io.onappdata.request

import kotlinx.serialization.Serializable

@Serializable
data class OrderReviewRequest(
        val orderId: String,
        val shippingRatingStar: Float,
        val productRatingComments: List<ProductRatingRequest>
)
