/*
 * Order review record that kotlinx.serialization can encode and decode.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Decoding fails without shippingRatingStar; other absent fields default to an empty orderId or
 * null.
 */
@Serializable
data class OrderReview (
    val orderId: String = "",
    val shippingRatingStar: Float,
    val productRatingComments: List<ProductRatingComment>?=null,
    val customer: PartialUserProfile?=null,
    val createdAt: Long?=null,
)
