/*
 * Wraps the product backend's v1 REST endpoints for contents, landing pages, products, variants,
 * vouchers and marketplace blocks behind ProductService. Each method builds a URL from the shared
 * base path and adds query parameters or a JSON body in the CustomHttpClient request block. It
 * then unwraps the data field of the ApiResponse envelope. When data is missing, each method falls
 * back to an empty list, a default PagingResponse or null, depending on the method. Two paging
 * methods also remove entries whose product is null before returning. Nothing is kept between
 * calls, so the methods can be called in any order.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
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
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.request.SearchProductOrderBy
import com.obvibex.io.onappdata.request.SortDirection
import com.obvibex.io.onappdata.response.ApiResponse
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.utilities.toJsonElement

import io.ktor.client.request.setBody

/**
 * Holds no state besides the injected client; every URL below is computed on access rather than
 * stored.
 */
class ProductServiceImpl(
  private val httpClient: CustomHttpClient
) : ProductService {
  /**
   * A getter rather than a stored value, so config.product is read again on every request and a
   * change to it affects the next call.
   */
  private val baseUrl
    get() =  "${config.product}/v1"

  /**
   * Like the two URLs below, this is derived from baseUrl on each access and so follows any change
   * to the configured product host.
   */
  private val landingPagesUrl
    get() = "$baseUrl/landing-pages"
  private val productContentsUrl
    get() = "$baseUrl/product-contents"
  private val productsUrl
    get() = "$baseUrl/products"

  override suspend fun getProducts(contentId: String): List<ProductContent> {
    // The response type is nullable, so both a null response and a null data field end in an empty
    // list.
    val response = httpClient.get<ApiResponse<List<ProductContent>>?>("$productContentsUrl/$contentId")
    return response?.data ?: emptyList()
  }

  override suspend fun getBestSeller(profileId: String?, limit: Int): List<ProductContent> {
    val response = httpClient.get<ApiResponse<List<ProductContent>>?>("$productContentsUrl/best-seller") {
      url {
        // The profile filter is optional: with a null profileId no profile parameter is sent,
        // while the limit is always sent.
        profileId?.let { parameters.append(ApiParameters.PROFILE_ID, it) }
        parameters.append(ApiParameters.LIMIT, limit.toString())
      }
    }
    return response?.data ?: emptyList()
  }

  override suspend fun getNewsFeeds(
    pageSize: Int,
    pageContext: String): PagingResponse<BlockProduct> {
    // Here pageContext is non-null and is always appended, unlike the optional contexts in the
    // search methods below.
    val response = httpClient.get<ApiResponse<PagingResponse<BlockProduct>>?>("$landingPagesUrl/newsfeeds") {
      url {
        parameters.append(ApiParameters.PAGE_SIZE, pageSize.toString())
        parameters.append(ApiParameters.PAGE_CONTEXT, pageContext)
      }
    }
    // Keep only entries that carry a product; an empty result yields an empty page
    val pagingData = response?.data?.let { pagingResponse ->
      pagingResponse.data?.filter { it.product != null }?.takeIf { it.isNotEmpty() }?.let { listProducts ->
        pagingResponse.copy(data = listProducts)
      }
    }
    // If data is null or filtering leaves nothing, a default PagingResponse is returned instead of
    // a copy, so the server's other paging fields are not kept. Example: three entries with one
    // lacking a product give a copy holding the other two; three entries all lacking a product
    // give the default page.
    return pagingData ?: PagingResponse()
  }

  override suspend fun getLandingPages(): List<LandingPage> {
    val response = httpClient.get<ApiResponse<List<LandingPage>>?>(landingPagesUrl)
    return response?.data ?: emptyList()
  }

  override suspend fun getLandingPageBy(id: String): LandingPage? {
    // Null when either the response or its data is null; no fallback object is built for a single
    // landing page.
    return httpClient.get<ApiResponse<LandingPage>?>("$landingPagesUrl/$id")?.data
  }

  override suspend fun getLandingPageBlocks(
    id: String,
    pageSize: Int,
    pageContext: String): PagingResponse<LandingPageBlock> {
    val response =
      httpClient.get<ApiResponse<PagingResponse<LandingPageBlock>>?>("$landingPagesUrl/${id}/blocks") {
        url {
          parameters.append(ApiParameters.PAGE_SIZE, pageSize.toString())
          parameters.append(ApiParameters.PAGE_CONTEXT, pageContext)
        }
      }.also {
        // The return inside this lambda leaves getLandingPageBlocks itself, because also is
        // inline; the filtered page is returned from here directly.
        it?.data?.let { pagingResponse ->
          // When some block holds an entry without a product, strip such entries from every block
          if (pagingResponse.data?.any { block -> block.products.any { product -> product.product == null } } == true) {
            // Blocks are kept even when filtering empties their product list; only the null
            // entries go. Example: blocks A[p1, null] and B[p2] become A[p1] and B[p2], and copy
            // keeps the page's other fields.
            return pagingResponse.data?.map { block ->
              block.copy(products = block.products.filter { it.product != null })
            }?.takeIf { it.isNotEmpty() }?.let { blocks ->
              pagingResponse.copy(data = blocks)
            } ?: PagingResponse()
          }
        }
      }
    // Reached only when no block held a null product, so the page is returned as received, or as a
    // default PagingResponse when data is missing.
    return response?.data ?: PagingResponse()
  }

  override suspend fun getProductDetails(
    id: String,
    profileId: String?
  ): ProductDetail? {
    val response =
      httpClient.get<ApiResponse<ProductDetail>?>("$productsUrl/$id") {
        url {
          // Without a profileId the request carries no query parameters at all.
          profileId?.let { parameters.append(ApiParameters.PROFILE_ID, it) }
        }
      }
    return response?.data
  }

  override suspend fun getProductVariantDetail(
    productId: String,
    profileId: String?
  ): ProductVariantsDetail? {
    val response =
      httpClient.get<ApiResponse<ProductVariantsDetail>?>("$productsUrl/${productId}/variants") {
        url {
          profileId?.let { parameters.append(ApiParameters.PROFILE_ID, it) }
        }
      }
    return response?.data
  }

  override suspend fun getListVariants(
    variantIds: List<String>,
    profileId: String?
  ): List<ShoppingVariant> {
    // The map always holds both keys, so profileId goes into the body even when it is null; how
    // that null is encoded is left to toJsonElement.
    val body = mapOf("ids" to variantIds, "profileId" to profileId).toJsonElement()
    val response =
      httpClient.post<ApiResponse<List<ShoppingVariant>>>("$baseUrl/variants") {
        setBody(body)
      }
    return response.data ?: emptyList()
  }

  override suspend fun getListVariantsByProfile(
    variantFilters: MutableList<VariantFilter>
  ): List<EcomProfileVariants> {
    val response =
      httpClient.post<ApiResponse<List<EcomProfileVariants>>>("$baseUrl/variants/by-profile") {
        // The filter list is handed to setBody as is, with no wrapping object around it.
        setBody(variantFilters)
      }
    return response.data ?: emptyList()
  }

  override suspend fun getProductRating(productId: String): ProductRating? {
    val response =
      httpClient.get<ApiResponse<ProductRating>?>("$productsUrl/$productId/ratings")
    return response?.data
  }

  override suspend fun getEcommerceContentOfProfile(
    profileId: String,
    productId: String?,
    formatContents: List<FormatContent>
  ): List<ContentPartial> {
    val response = httpClient.get<ApiResponse<List<ContentPartial>>?>("$productContentsUrl/related-contents") {
      url {
        parameters.append(ApiParameters.PROFILE_ID, profileId)
        productId?.let { parameters.append(ApiParameters.PRODUCT_ID, it) }
        // Format contents travel as one comma-joined parameter built from their formatContent
        // values; for example, two items whose values are a and b give a,b. An empty list still
        // appends the parameter.
        parameters.append("formatContents", formatContents.joinToString(",") { it.formatContent })
      }
    }
    return response?.data ?: emptyList()
  }

  override suspend fun getRelatedProducts(
    productId: String,
    profileId: String,
    pageSize: Int,
    pageContext: String?
  ): PagingResponse<ProductMinimalistInfo>? {
    // Both ids are path segments, with the profile id placed after the related segment.
    val response = httpClient.get<ApiResponse<PagingResponse<ProductMinimalistInfo>>?>("$productsUrl/${productId}/related/$profileId") {
      url {
        parameters.append(ApiParameters.PAGE_SIZE, pageSize.toString())
        pageContext?.let {
          parameters.append(ApiParameters.PAGE_CONTEXT, it)
        }
      }
    }
    // Unlike the other paging methods, this returns null instead of a default PagingResponse when
    // data is missing.
    return response?.data
  }

  override suspend fun getProfileProductStats(profileId: String): ProfileStats? {
    val response =
      httpClient.get<ApiResponse<ProfileStats>?>("$productsUrl/profile-stats") {
        url { parameters.append(ApiParameters.PROFILE_ID, profileId) }
      }
    return response?.data
  }

  override suspend fun searchProducts(
    landingPageId: String,
    keyword: String?,
    orderBy: SearchProductOrderBy?,
    orderDirection: SortDirection?,
    pageSize: Int,
    pageContext: String?
  ): PagingResponse<SearchProduct> {
    val response = httpClient.get<ApiResponse<PagingResponse<SearchProduct>>?>("$landingPagesUrl/${landingPageId}/products") {
      url {
        keyword?.let { parameters.append(ApiParameters.KEYWORD, it) }
        // The order field is sent as the enum constant's name, while the direction below uses its
        // value property, so the two are encoded differently.
        orderBy?.let { parameters.append(ApiParameters.ORDER_BY, it.name) }
        orderDirection?.let { parameters.append(ApiParameters.ORDER_DIRECTION, it.value) }
        // Null keyword, order or context are left out of the query; only the page size is always
        // present.
        parameters.append(ApiParameters.PAGE_SIZE, pageSize.toString())
        pageContext?.let { parameters.append(ApiParameters.PAGE_CONTEXT, it) }
      }
    }
    return response?.data ?: PagingResponse()
  }

  override suspend fun searchAllProducts(
    keyword: String?,
    orderBy: SearchProductOrderBy?,
    orderDirection: SortDirection?,
    pageSize: Int,
    pageContext: String?
  ): PagingResponse<SearchProduct> {
    // Same query parameters as searchProducts, but sent to the products root with no landing page
    // id in the path.
    val response = httpClient.get<ApiResponse<PagingResponse<SearchProduct>>?>(productsUrl) {
      url {
        keyword?.let { parameters.append(ApiParameters.KEYWORD, it) }
        orderBy?.let { parameters.append(ApiParameters.ORDER_BY, it.name) }
        orderDirection?.let { parameters.append(ApiParameters.ORDER_DIRECTION, it.value) }
        parameters.append(ApiParameters.PAGE_SIZE, pageSize.toString())
        pageContext?.let { parameters.append(ApiParameters.PAGE_CONTEXT, it) }
      }
    }
    return response?.data ?: PagingResponse()
  }

  override suspend fun searchLPs(
    keyword: String?,
    pageSize: Int,
    pageContext: String?
  ): PagingResponse<SearchLandingPage> {
    val response = httpClient.get<ApiResponse<PagingResponse<SearchLandingPage>>?>("$landingPagesUrl/search") {
      url {
        // As in the product searches, a null keyword or context is omitted while the page size is
        // always sent.
        keyword?.let { parameters.append(ApiParameters.KEYWORD, it) }
        parameters.append(ApiParameters.PAGE_SIZE, pageSize.toString())
        pageContext?.let { parameters.append(ApiParameters.PAGE_CONTEXT, it) }
      }
    }
    return response?.data ?: PagingResponse()
  }

  override suspend fun getNameOfNewestProducts(limit: Int): List<String> {
    val response = httpClient.get<ApiResponse<List<String>>?>("$productsUrl/newest") {
      url {
        // The limit is the only query parameter and is always sent.
        parameters.append(ApiParameters.LIMIT, limit.toString())
      }
    }
    return response?.data ?: emptyList()
  }

  override suspend fun suggestionKeywords(
    keyword: String?,
    limit: Int
  ): List<String> {
    val response = httpClient.get<ApiResponse<List<String>>?>("$productsUrl/suggestion") {
      url {
        // The keyword is optional; when it is null only the limit is sent.
        keyword?.let { parameters.append(ApiParameters.KEYWORD, it) }
        parameters.append(ApiParameters.LIMIT, limit.toString())
      }
    }
    return response?.data ?: emptyList()
  }

  override suspend fun getProductVouchers(
    productId: String,
    profileId: String
  ): List<Voucher> {
    val response = httpClient.get<ApiResponse<List<Voucher>>?>("$baseUrl/vouchers") {
      url {
        parameters.append(ApiParameters.PRODUCT_ID, productId)
        // The profile id is sent under the user id parameter name.
        parameters.append(ApiParameters.USER_ID, profileId)
      }
    }
    return response?.data ?: emptyList()
  }

  override suspend fun getCheckoutVouchers(
    userId: String,
    filters: List<VariantFilter>
  ): List<Voucher> {
    val response = httpClient.post<ApiResponse<List<Voucher>>>("$baseUrl/vouchers/for-checkout-variants") {
      // Filters go in the JSON body while the user id goes in the query string, both on the same
      // request.
      setBody(filters)

      url {
        parameters.append(ApiParameters.USER_ID, userId)
      }
    }
    return response.data ?: emptyList()
  }

  override suspend fun getVoucherDetail(voucherId: String): Voucher? {
    // The voucher id is a path segment; a null response or data gives null.
    val response = httpClient.get<ApiResponse<Voucher>?>("$baseUrl/vouchers/$voucherId")
    return response?.data
  }

  override suspend fun getProductsRandom(
    pageSize: Int,
    pageContext: String?
  ): PagingResponse<SearchProduct> {
    val response = httpClient.get<ApiResponse<PagingResponse<SearchProduct>>?>("$productsUrl/random") {
      url {
        parameters.append(ApiParameters.PAGE_SIZE, pageSize.toString())
        // The first page can be requested with a null context, which omits the parameter.
        pageContext?.let { parameters.append(ApiParameters.PAGE_CONTEXT, it) }
      }
    }
    return response?.data ?: PagingResponse()
  }

  override suspend fun fetchMarketplaceBlocks(limit: Int): List<MarketplaceBlock> {
    val response = httpClient.get<ApiResponse<List<MarketplaceBlock>>?>("$baseUrl/marketplace/blocks") {
      url {
        // Unlike the block products below, blocks are fetched as a plain list capped by the limit,
        // with no paging.
        parameters.append(ApiParameters.LIMIT, limit.toString())
      }
    }
    return response?.data ?: emptyList()
  }

  override suspend fun fetchMarketplaceBlockProducts(
    id: String,
    pageSize: Int,
    pageContext: String?
  ): PagingResponse<MarketplaceBlockProduct> {
    val response = httpClient.get<ApiResponse<PagingResponse<MarketplaceBlockProduct>>?>("$baseUrl/marketplace/blocks/$id/products") {
      url {
        parameters.append(ApiParameters.PAGE_SIZE, pageSize.toString())
        pageContext?.let { parameters.append(ApiParameters.PAGE_CONTEXT, it) }
      }
    }
    // A missing response or data gives a default PagingResponse, matching the other paged
    // searches.
    return response?.data ?: PagingResponse()

  }
}
