/*
 * Declares the suspending calls for order reviews and product ratings, each of which may throw
 * ONError. It also supplies a default implementation built on a given HTTP client.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.ecom.OrderReview
import com.obvibex.io.onappdata.model.ecom.ProductRatingComment
import com.obvibex.io.onappdata.model.ecom.ProductRatingStatistic
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.request.OrderReviewRequest
import com.obvibex.io.onappdata.request.ProductRatingPageableRequest
import com.obvibex.io.onappdata.response.PaginationResponse

interface EcomInteractionService {

    @Throws(ONError::class)
    suspend fun orderReviews(ids: List<String>): List<OrderReview>

    @Throws(ONError::class)
    suspend fun orderReviewDetail(id: String): OrderReview

    @Throws(ONError::class)
    suspend fun postOrderReview(request: OrderReviewRequest): OrderReview

    /**
     * Returns one page of rating comments wrapped in PaginationResponse; the paging fields come
     * from the request object.
     */
    @Throws(ONError::class)
    suspend fun productRatings(request: ProductRatingPageableRequest): PaginationResponse<ProductRatingComment>

    @Throws(ONError::class)
    suspend fun productRatingStatistic(productId: String): ProductRatingStatistic

    companion object {
        /**
         * Visible only inside this module; it hands the given HTTP client to
         * EcomInteractionServiceImpl and returns the result typed as the interface.
         */
        internal fun defaultImpl(httpClient: CustomHttpClient): EcomInteractionService {
            return EcomInteractionServiceImpl(httpClient)
        }
    }
}
