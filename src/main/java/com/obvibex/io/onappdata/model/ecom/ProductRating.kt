/*
 * Serializable record of a product's engagement counts and star rating.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Decoding needs ratingStar, the only property without a default.
 */
@Serializable
data class ProductRating(
    val productId: String = "",
    val solds: Long = 0,
    val views: Long = 0,
    val likes: Long = 0,
    val ratingStar: Float,
    val commentCount: Long = 0
)
