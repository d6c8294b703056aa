/*
 * Robolectric test of the e-commerce review service, with a session set up in each test and
 * stopped after it. A single scenario takes one delivered order through its review life. It starts
 * with no review, posts one, reads it back by order id, finds it in the product's rating page and
 * statistics, and ends with two refusals. The steps must run in this order, because every check
 * after the post depends on that review existing.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.network.errors.ONErrorCode
import com.obvibex.io.onappdata.network.errors.OnHttpError
import com.obvibex.io.onappdata.request.OrderReviewRequest
import com.obvibex.io.onappdata.request.ProductRatingPageableRequest
import com.obvibex.io.onappdata.request.ProductRatingRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EcomInteractionServicesTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own session, and
     * tearDown stops it.
     */
    private val session = StandInSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun aReviewOfAReceivedOrderRatesItsProductsOnce() = runBlocking {
        session.setup(login = "alice-id-token")
        val reviews = OnAppData.ecomInteractionService
        // Alice's seeded order was delivered; its one item is the chef knife.
        val item = OnAppData.orderService.getOrderDetail("ord-seed-1")!!.itemGroups.single().orderItems.single()
        // Baseline: before anything is posted, the order has no review.
        assertTrue(reviews.orderReviews(listOf("ord-seed-1")).isEmpty())

        val posted = reviews.postOrderReview(OrderReviewRequest("ord-seed-1", 5f, listOf(ProductRatingRequest(item.id, 4f, "Sharp"))))
        assertEquals("Alice", posted.customer?.firstName)

        val detail = reviews.orderReviewDetail("ord-seed-1")
        assertEquals(5f, detail.shippingRatingStar)
        // The product rating is stored under prod-3, the product behind the order's only item,
        // with the 4 stars from the request.
        assertEquals(listOf("prod-3" to 4f), detail.productRatingComments!!.map { it.productId to it.productRatingStar })
        // An unknown order id is skipped rather than failing the whole lookup.
        assertEquals(listOf("ord-seed-1"), reviews.orderReviews(listOf("ord-seed-1", "ord-unknown")).map { it.orderId })

        val page = reviews.productRatings(ProductRatingPageableRequest("prod-3"))
        assertEquals(1L, page.total)
        assertEquals("Sharp", page.items.single().comment)
        val stat = reviews.productRatingStatistic("prod-3")
        assertEquals(4f, stat.ratingStar)
        // With a single 4-star rating, the average is 4 and the count is 1.
        assertEquals(1L, stat.ratingCount)

        // An order is reviewed once; the SDK refuses an empty id list before asking.
        assertEquals("ALREADY_REVIEWED", (thrownBy {
            reviews.postOrderReview(OrderReviewRequest("ord-seed-1", 1f, emptyList()))
        } as OnHttpError).apiErrorCode)
        // The two refusals come back as different types: the server's refusal is an OnHttpError
        // with an API error code, and the SDK's own check is an ONError with an ONErrorCode.
        assertEquals(ONErrorCode.BAD_REQUEST, (thrownBy { reviews.orderReviews(emptyList()) } as ONError).code)
    }
}
