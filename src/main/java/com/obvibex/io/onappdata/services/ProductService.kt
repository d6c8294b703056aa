package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.ProfileStats
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.ecom.BlockProduct
import com.obvibex.io.onappdata.model.ecom.ContentPartial
import com.obvibex.io.onappdata.model.ecom.EcomProfileVariants
import com.obvibex.io.onappdata.model.ecom.LandingPage
import com.obvibex.io.onappdata.model.ecom.LandingPageBlock
import com.obvibex.io.onappdata.model.ecom.MarketplaceBlock
import com.obvibex.io.onappdata.model.ecom.MarketplaceBlockProduct
import com.obvibex.io.onappdata.model.ecom.ProductContent
import com.obvibex.io.onappdata.model.ecom.ProductDetail
import com.obvibex.io.onappdata.model.ecom.ProductMinimalistInfo
import com.obvibex.io.onappdata.model.ecom.ProductRating
import com.obvibex.io.onappdata.model.ecom.ProductVariantsDetail
import com.obvibex.io.onappdata.model.ecom.SearchLandingPage
import com.obvibex.io.onappdata.model.ecom.SearchProduct
import com.obvibex.io.onappdata.model.ecom.ShoppingVariant
import com.obvibex.io.onappdata.model.ecom.VariantFilter
import com.obvibex.io.onappdata.model.ecom.Voucher
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.request.SearchProductOrderBy
import com.obvibex.io.onappdata.request.SortDirection
import com.obvibex.io.onappdata.response.PagingResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Defines Marketplace Related APIs
 */
interface ProductService {
    /**
     * All [LandingPage]s of the profile namespace
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getLandingPages(): List<LandingPage>

    /**
     * Fetch details of a landing page given the specified [id]
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getLandingPageBy(
        id: String
    ): LandingPage?

    /**
     * Get blocks (e.g. organizations, categories, series, trends, etc)
     * specified in a landing page by [id]
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getLandingPageBlocks(
        id: String,
        pageSize: Int = 10,
        pageContext: String
    ): PagingResponse<LandingPageBlock>

    /**
     * Products of a specified marketplace block
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun fetchMarketplaceBlockProducts(
        id: String,
        pageSize: Int = 10,
        pageContext: String? = null
    ): PagingResponse<MarketplaceBlockProduct>

    /**
     * All marketplace blocks (e.g. organizations, categories, series, trends, etc)
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun fetchMarketplaceBlocks(
        limit: Int = 10
    ): List<MarketplaceBlock>

    /**
     * A feed of trending products, i.e., a principal feed bested on user's interests, views, or newest products
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getNewsFeeds(
        pageSize: Int,
        pageContext: String
    ): PagingResponse<BlockProduct>

    /**
     * Search for products without knowing which landing page they belong to
     *
     * @param orderDirection is [SortDirection.ASC] or [SortDirection.DESC]
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun searchAllProducts(
        keyword: String?,
        orderBy: SearchProductOrderBy? = SearchProductOrderBy.ALL,
        orderDirection: SortDirection?,
        pageSize: Int = 10,
        pageContext: String?
    ): PagingResponse<SearchProduct>

    /**
     * Search products related to a specified [landingPageId] regardless of the block they belong to
     *
     * @param orderDirection is [SortDirection.ASC] or [SortDirection.DESC]
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun searchProducts(
        landingPageId: String,
        keyword: String?,
        orderBy: SearchProductOrderBy? = SearchProductOrderBy.ALL,
        orderDirection: SortDirection?,
        pageSize: Int = 10,
        pageContext: String?
    ): PagingResponse<SearchProduct>

    /**
     * Lookup for LPs that contains the specified [keyword]
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun searchLPs(
        keyword: String?,
        pageSize: Int = 10,
        pageContext: String?
    ): PagingResponse<SearchLandingPage>

    /**
     * Lookup for keywords that contains the specified [keyword]
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun suggestionKeywords(
        keyword: String?,
        limit: Int = 10
    ): List<String>

    /**
     * Products including those not in LPs
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getProductsRandom(
        pageSize: Int = 10,
        pageContext: String?
    ): PagingResponse<SearchProduct>

    /**
     * Newest products
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getNameOfNewestProducts(limit: Int = 10): List<String>

    /**
     * Get a list of top selling products given a profile ID
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getBestSeller(
        profileId: String? = null,
        limit: Int = 10
    ): List<ProductContent>

    /**
     * Detail of a marketplace product
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getProductDetails(
        id: String,
        profileId: String? = null
    ): ProductDetail?

    /**
     * Product ratings
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getProductRating(
        productId: String
    ): ProductRating?

    /**
     * Products related to a specific product, variant or content
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getRelatedProducts(
        productId: String,
        profileId: String,
        pageSize: Int = 10,
        pageContext: String? = null
    ): PagingResponse<ProductMinimalistInfo>?

    /**
     * Product variants including size, price, availability and inventories
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getProductVariantDetail(
        productId: String,
        profileId: String? = null
    ): ProductVariantsDetail?

    @Throws(ONError::class, CancellationException::class)
    suspend fun getListVariants(
        variantIds: List<String>,
        profileId: String? = null
    ): List<ShoppingVariant>

    /**
     * Takes a MutableList of filters, unlike getCheckoutVouchers, which accepts a plain List. A
     * caller holding a read-only List has to copy it first, for example with toMutableList(). The
     * result is a read-only List of EcomProfileVariants.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getListVariantsByProfile(
        variantFilters: MutableList<VariantFilter>
    ): List<EcomProfileVariants>

    /**
     * Applicable vouchers of a profile given the cart items (product variants)
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getCheckoutVouchers(
        userId: String,
        filters: List<VariantFilter>
    ): List<Voucher>

    /**
     * Fetches the e-commerce content of a profile. Both filters are optional: productId defaults
     * to null and formatContents to an empty list, so a call with only profileId is valid. Like
     * the other calls, failures surface as ONError and cancellation as CancellationException.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getEcommerceContentOfProfile(
        profileId: String,
        productId: String? = null,
        formatContents: List<FormatContent> = emptyList()
    ): List<ContentPartial>

    /**
     * Detail of a voucher, including reference product or profileId
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getVoucherDetail(
        voucherId: String
    ): Voucher?

    /**
     * All applicable vouchers of a product
     *
     * Note that vouchers might not be related to the product directly
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getProductVouchers(
        productId: String,
        profileId: String
    ): List<Voucher>

    /**
     * Simple profile product stats
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getProfileProductStats(
        profileId: String
    ): ProfileStats?

    /**
     * All products related to a specified content
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getProducts(
        contentId: String
    ): List<ProductContent>
}
