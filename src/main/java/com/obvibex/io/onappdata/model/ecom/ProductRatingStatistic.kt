package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes.
 */
@Serializable
data class ProductRatingStatistic(
    val productId: String = "",
    val ratingStar: Float = 0f,
    val ratingCount: Long = 0,
)
