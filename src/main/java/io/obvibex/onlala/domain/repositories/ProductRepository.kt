/*
 * Gives the domain layer one suspend entry point per product-related query (products, landing
 * pages, variants, vouchers, searches, marketplace blocks). All methods but keywords forward their
 * arguments unchanged to a single ProductService call inside runWithIo, and return the Result that
 * call produces. The class keeps no state beyond the injected service, so calls need no particular
 * order. Paged methods pass pageSize and pageContext straight through. Only
 * getEcommerceContentOfProfile reshapes its data, and only keywords goes through KeywordsFetch
 * instead of the service.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.ProfileStats
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.ecom.BlockProduct
import com.obvibex.io.onappdata.model.ecom.ContentPartial
import com.obvibex.io.onappdata.model.ecom.LandingPage
import com.obvibex.io.onappdata.model.ecom.LandingPageBlock
import com.obvibex.io.onappdata.model.ecom.MarketplaceBlock
import com.obvibex.io.onappdata.model.ecom.MarketplaceBlockProduct
import com.obvibex.io.onappdata.model.ecom.ProductContent
import com.obvibex.io.onappdata.model.ecom.ProductDetail
import com.obvibex.io.onappdata.model.ecom.ProductMinimalistInfo
import com.obvibex.io.onappdata.model.ecom.ProductVariantsDetail
import com.obvibex.io.onappdata.model.ecom.SearchLandingPage
import com.obvibex.io.onappdata.model.ecom.SearchProduct
import com.obvibex.io.onappdata.model.ecom.ShoppingVariant
import com.obvibex.io.onappdata.model.ecom.VariantFilter
import com.obvibex.io.onappdata.model.ecom.Voucher
import com.obvibex.io.onappdata.request.SearchProductOrderBy
import com.obvibex.io.onappdata.request.SortDirection
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.services.ProductService

import io.obvibex.core.extensions.runWithIo

import javax.inject.Inject

/**
 * Holds nothing but the injected service, which is internal rather than private, so other code in
 * the same module can reach it directly.
 */
class ProductRepository @Inject constructor(
    internal val productService: ProductService
) {

    /**
     * Shared search defaults, read only by searchAllProducts. Changing them changes the ordering
     * of every search that omits orderBy or orderDirection.
     */
    companion object {
        val DEFAULT_ORDER_BY = SearchProductOrderBy.ALL
        val DEFAULT_ORDER_DIRECTION = SortDirection.DESC
    }

    suspend fun getProducts(contentId: String): Result<List<ProductContent>> {
        return runWithIo { productService.getProducts(contentId) }
    }

    /**
     * A missing profileId is passed on as null rather than replaced with a default.
     */
    suspend fun getBestSeller(profileId: String? = null): Result<List<ProductContent>> {
        return runWithIo { productService.getBestSeller(profileId) }
    }

    /**
     * The parameter order is reversed when calling the service: this method takes pageContext
     * first, but getNewsFeeds receives pageSize first. Here pageContext is a non-null String,
     * unlike most other paged methods.
     */
    suspend fun getNewsFeed(pageContext: String, pageSize: Int = 10)
    : Result<PagingResponse<BlockProduct>> {
        return runWithIo { productService.getNewsFeeds(pageSize, pageContext) }
    }

    suspend fun getLandingPageBy(id: String): Result<LandingPage?> {
        return runWithIo { productService.getLandingPageBy(id) }
    }

    /**
     * pageContext has no default yet follows the defaulted pageSize. Callers must therefore pass
     * pageSize positionally or name pageContext.
     */
    suspend fun getLandingPageBlocks(id: String, pageSize: Int = 10, pageContext: String)
    : Result<PagingResponse<LandingPageBlock>> {
        return runWithIo { productService.getLandingPageBlocks(id, pageSize, pageContext) }
    }

    suspend fun getLandingPages(): Result<List<LandingPage>> {
        return runWithIo { productService.getLandingPages() }
    }

    /**
     * Calls getProductVariantDetail despite this method's name. A successful Result may still hold
     * null.
     */
    suspend fun getProductVariantItems(productId: String, profileId: String)
    : Result<ProductVariantsDetail?> {
        return runWithIo { productService.getProductVariantDetail(productId, profileId) }
    }

    suspend fun getVariantsOfProduct(variantIds: List<String>, profileId: String? = null)
    : Result<List<ShoppingVariant>> {
        return runWithIo { productService.getListVariants(variantIds, profileId) }
    }

    suspend fun getProductDetail(id: String, profileId: String? = null): Result<ProductDetail?> {
        return runWithIo { productService.getProductDetails(id, profileId) }
    }

    suspend fun getProfileLinkedToProductStats(profileId: String): Result<ProfileStats?> {
        return runWithIo { productService.getProfileProductStats(profileId) }
    }

    /**
     * formatContents defaults to an empty list, which is forwarded as-is.
     */
    suspend fun getEcommerceContentOfProfile(profileId: String,
                                             productId: String? = null,
                                             formatContents: List<FormatContent> = emptyList())
    : Result<PagingResponse<ContentPartial>> {
        return runWithIo {
            productService.getEcommerceContentOfProfile(profileId, productId, formatContents)
        }.map {
            val pagingInfo = PagingInfo()
            PagingResponse(pagingInfo, it)
        }
    }

    /**
     * Both the Result and its PagingResponse can be empty. Callers must handle a failure as well
     * as a successful null.
     */
    suspend fun getRelatedProducts(productId: String,
                                   profileId: String,
                                   pageSize: Int = 10,
                                   pageContext: String? = null
    ): Result<PagingResponse<ProductMinimalistInfo>?> {
        return runWithIo {
            productService.getRelatedProducts(productId, profileId, pageSize, pageContext)
        }
    }

    /**
     * Unlike searchAllProducts, orderBy and orderDirection have no defaults here and must always
     * be supplied.
     */
    suspend fun searchProducts(landingPageId: String,
                               keyword: String,
                               orderBy: SearchProductOrderBy,
                               orderDirection: SortDirection,
                               pageSize: Int = 10,
                               pageContext: String? = null
    ): Result<PagingResponse<SearchProduct>> {
        return runWithIo {
            productService.searchProducts(
                landingPageId, keyword, orderBy, orderDirection, pageSize, pageContext
            )
        }
    }

    /**
     * Calling this with only a keyword sends DEFAULT_ORDER_BY, DEFAULT_ORDER_DIRECTION, a page
     * size of 10 and a null pageContext.
     */
    suspend fun searchAllProducts(
        keyword: String,
        orderBy: SearchProductOrderBy = DEFAULT_ORDER_BY,
        orderDirection: SortDirection = DEFAULT_ORDER_DIRECTION,
        pageSize: Int = 10,
        pageContext: String? = null
    ): Result<PagingResponse<SearchProduct>> {
        return runWithIo {
            productService.searchAllProducts(
                keyword, orderBy, orderDirection, pageSize, pageContext
            )
        }
    }

    /**
     * The default page size is 5, smaller than the 10 used by the other paged methods.
     */
    suspend fun searchLandingPage(keyword: String,
                                  pageSize: Int = 5,
                                  pageContext: String? = null
    ): Result<PagingResponse<SearchLandingPage>> {
        return runWithIo { productService.searchLPs(keyword, pageSize, pageContext) }
    }

    suspend fun getProductVouchers(productId: String, profileId: String)
    : Result<List<Voucher>> {
        return runWithIo { productService.getProductVouchers(productId, profileId) }
    }

    /**
     * Builds a KeywordsFetch from the input and the `this` in scope inside the block, then invokes
     * it. The list it returns becomes the successful Result.
     */
    suspend fun keywords(input: String): Result<List<String>> {
        return runWithIo { KeywordsFetch(input, this).invoke() }
    }

    suspend fun getProductsRandom(pageSize: Int = 10, pageContext: String? = null)
    : Result<PagingResponse<SearchProduct>> {

        return runWithIo { productService.getProductsRandom(pageSize, pageContext) }
    }

    /**
     * voucherList is a list of VariantFilter values and is handed to the service unchanged.
     */
    suspend fun getCheckoutVouchers(userId: String, voucherList: List<VariantFilter>)
    : Result<List<Voucher>> {
        return runWithIo { productService.getCheckoutVouchers(userId, voucherList) }
    }

    suspend fun getVoucherDetail(voucherId: String)
    : Result<Voucher?> {
        return runWithIo { productService.getVoucherDetail(voucherId) }
    }

    /**
     * Written as an expression body, but it follows the same runWithIo forwarding as the methods
     * above.
     */
    suspend fun fetchMarketplaceBlocks(): Result<List<MarketplaceBlock>> = runWithIo {
        productService.fetchMarketplaceBlocks()
    }

    /**
     * Pages through one marketplace block's products. The same id with a null pageContext and the
     * default pageSize of 10 is passed straight to the service.
     */
    suspend fun fetchMarketplaceBlockProducts(
        id: String,
        pageSize: Int = 10,
        pageContext: String? = null): Result<PagingResponse<MarketplaceBlockProduct>> = runWithIo {
        productService.fetchMarketplaceBlockProducts(id, pageSize, pageContext)
    }
}
