/*
 * Wraps five calls of an ecommerce interaction service, each run through runWithIo with its result
 * type stated explicitly. The methods keep no state and pass their arguments straight through, so
 * paging, validation and error handling are left to the service and runWithIo.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.ecom.OrderReview
import com.obvibex.io.onappdata.model.ecom.ProductRatingComment
import com.obvibex.io.onappdata.model.ecom.ProductRatingStatistic
import com.obvibex.io.onappdata.request.OrderReviewRequest
import com.obvibex.io.onappdata.request.ProductRatingPageableRequest
import com.obvibex.io.onappdata.response.PaginationResponse
import com.obvibex.io.onappdata.services.EcomInteractionService

import io.obvibex.core.extensions.runWithIo

import javax.inject.Inject

class EcomInteractiveRepository @Inject constructor(private val ecomInteractiveService: EcomInteractionService) {

    /**
     * Returns one page of rating comments, and the paging values travel inside the request object.
     */
    suspend fun getProductRating(request: ProductRatingPageableRequest) =
        runWithIo<PaginationResponse<ProductRatingComment>> {
            ecomInteractiveService.productRatings(
                request
            )
        }

    suspend fun getProductStatisticRating(productId: String) = runWithIo<ProductRatingStatistic> {
        ecomInteractiveService.productRatingStatistic(productId)
    }

    /**
     * Fetches the reviews for several orders in a single call, and an empty id list is passed on
     * unchanged.
     */
    suspend fun orderReviewByIds(orderIds: List<String>) = runWithIo<List<OrderReview>> {
        ecomInteractiveService.orderReviews(orderIds)
    }

    suspend fun orderReviewDetail(orderId: String) = runWithIo<OrderReview> {
        ecomInteractiveService.orderReviewDetail(orderId)
    }

    suspend fun postOrderReview(request: OrderReviewRequest) = runWithIo<OrderReview> {
        ecomInteractiveService.postOrderReview(request)
    }
}
