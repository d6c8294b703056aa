/*
 * Serializable paged ratings query for one product; unless overridden, it asks for page 0 of 20,
 * sorted by createdAt descending, with ratingStars null.
 */
package com.obvibex.io.onappdata.request

import kotlinx.serialization.Serializable

@Serializable
data class ProductRatingPageableRequest(
    val productId: String,
    val ratingStars: Int ?= null,
    val pageIndex: Int = 0,
    val pageSize: Int = 20,
    val orderBy: String = "createdAt",
    val orderDirection: SortDirection = SortDirection.DESC
)
