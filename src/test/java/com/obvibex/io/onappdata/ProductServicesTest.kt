/*
 * Reads the product catalogue through OnAppData.productService in one signed-in session. It checks
 * landing pages, searches, product lists, one product's detail, variants, vouchers, content links
 * and marketplace blocks. Most checks are plain reads, but getProductDetails counts a view, so the
 * rating read after it sees views 1, and the order of those two calls matters.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.ecom.VariantFilter
import com.obvibex.io.onappdata.model.ecom.constant.VoucherStatus
import com.obvibex.io.onappdata.network.errors.DataNotFoundError
import com.obvibex.io.onappdata.request.SearchProductOrderBy
import com.obvibex.io.onappdata.request.SortDirection
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductServicesTest {
    private val session = StandInSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun landingPagesProductsVouchersContentsAndMarketplaceComeFromTheCatalogue() = runBlocking {
        session.setup(login = "alice-id-token")
        val shop = OnAppData.productService

        // Landing pages: the draft one is hidden; an unlisted product leaves its block.
        assertEquals(listOf("lp-sun", "lp-kitchen"), shop.getLandingPages().map { it.id })
        // Only prod-1 is a spotlight product of lp-sun.
        assertEquals(listOf("prod-1"), shop.getLandingPageBy("lp-sun")!!.spotlightProducts!!.map { it.id })
        val blocks = shop.getLandingPageBlocks("lp-sun", 10, "").data
        // One inner list per block, with products in block order.
        assertEquals(listOf(listOf("prod-1", "prod-2"), listOf("prod-4")), blocks.map { b -> b.products.map { it.product!!.id } })
        assertEquals("prod-2", shop.getNewsFeeds(10, "").data.first().product!!.id)
        // Ascending price puts prod-1 last; its originalPrice of 200000 and discountPrice of
        // 150000 are checked next.
        val byPrice = shop.searchProducts("lp-sun", null, SearchProductOrderBy.PRICE, SortDirection.ASC, 10, null).data
        assertEquals(listOf("prod-2", "prod-4", "prod-1"), byPrice.map { it.id })
        assertEquals(200000.0 to 150000.0, byPrice[2].originalPrice to byPrice[2].discountPrice)
        assertEquals(listOf("Chef Knife"), shop.searchAllProducts("knife", SearchProductOrderBy.ALL, null, 10, null).data.map { it.name })
        assertEquals(listOf("lp-kitchen"), shop.searchLPs("kitchen", 10, null).data.map { it.id })

        // Product lists.
        assertEquals(listOf("Sunrise Mug", "Sunrise T-shirt"), shop.suggestionKeywords("sun"))
        assertEquals(listOf("Pho Spice Kit", "Sunrise Mug"), shop.getNameOfNewestProducts(2))
        val random = shop.getProductsRandom(2, null)
        // The second call passes the first page's pageContext. Together the two pages of 2 cover
        // all four products, whatever order the random draw gives.
        val rest = shop.getProductsRandom(2, random.pagingInfo.pageContext)
        assertEquals(setOf("prod-1", "prod-2", "prod-3", "prod-4"), (random.data + rest.data).map { it.id }.toSet())
        // Best sellers are scoped to profile studio-b.
        assertEquals(listOf("prod-3", "prod-4"), shop.getBestSeller("studio-b").map { it.id })

        // One product: detail (counted as a view), variants, ratings, related.
        val detail = shop.getProductDetails("prod-1", "studio-a")!!
        assertEquals(listOf("var-1s", "var-1m"), detail.variants.map { it.id })
        val rating = shop.getProductRating("prod-1")!!
        // views is 1 because of the getProductDetails call just above.
        assertEquals(Triple(1L, 4.5f, 6L), Triple(rating.views, rating.ratingStar, rating.solds))
        val variants = shop.getProductVariantDetail("prod-1")!!
        assertEquals(listOf("S", "M"), variants.variants.map { it.primaryOption?.value })
        assertEquals("Size", variants.primaryTierVariation?.name)
        assertEquals(listOf("prod-3", "prod-1", "prod-4"), shop.getRelatedProducts("prod-2", "studio-a")!!.data.map { it.id })

        // Variants by ids keep those the profile sells.
        assertEquals(listOf("var-1s" to 10L), shop.getListVariants(listOf("var-1s", "var-3"), "studio-a").map { it.id to it.productStocks })
        val byProfile = shop.getListVariantsByProfile(mutableListOf(VariantFilter("studio-b", setOf("var-3", "var-4"))))
        // Compared as a set, so the order of the returned variants does not matter.
        assertEquals(setOf("var-3", "var-4"), byProfile.single().variants.map { it.id }.toSet())

        // Vouchers.
        assertEquals(listOf("vch-knife"), shop.getProductVouchers("prod-3", "studio-b").map { it.id })
        // Only vch-sun10 applies to a studio-a checkout of var-2 for this user.
        assertEquals(listOf("vch-sun10"), shop.getCheckoutVouchers("user-alice", listOf(VariantFilter("studio-a", setOf("var-2")))).map { it.id })
        assertEquals(VoucherStatus.FINISHED, shop.getVoucherDetail("vch-old")!!.status)
        // An unknown voucher id surfaces as DataNotFoundError rather than as a null detail.
        assertTrue(thrownBy { shop.getVoucherDetail("vch-unknown") } is DataNotFoundError)

        // Products of contents, contents of a profile's product, stats.
        assertEquals(listOf("prod-1" to 30000L, "prod-2" to 90000L), shop.getProducts("vod-1").map { it.id to it.appearAt })
        assertEquals(listOf("short-3"), shop.getEcommerceContentOfProfile("studio-b", "prod-3").map { it.id })
        val stats = shop.getProfileProductStats("studio-b")!!
        assertEquals(listOf(2L, 2L, 1L), listOf(stats.totalContents, stats.totalProductLinked, stats.totalBrandLinked))

        // Marketplace: archived blocks are hidden; auto blocks rank by sales, manual ones keep their order.
        assertEquals(listOf("mb-top", "mb-picks"), shop.fetchMarketplaceBlocks().map { it.id })
        assertEquals("prod-2", shop.fetchMarketplaceBlockProducts("mb-top").data.first().productId)
        assertEquals(listOf("prod-4", "prod-2"), shop.fetchMarketplaceBlockProducts("mb-picks").data.map { it.product!!.id })
    }
}
