/*
 * Sends order-review and product-rating calls to the e-commerce interaction service through Ktor
 * and unwraps each ApiResponse envelope into its data. Each method first checks its input, then
 * builds an HttpRequestBuilder and runs the same sequence. That sequence adds a JSON Content-Type
 * for non-GET requests, adds Accept-Language through CustomHttpClient, executes, turns a non-2xx
 * status into the client's parsed error and decodes the body. Any exception from that sequence
 * goes through handleError and the result is rethrown. The only state is the injected client plus
 * URLs read from config.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.appendAllParams
import com.obvibex.io.onappdata.model.ecom.OrderReview
import com.obvibex.io.onappdata.model.ecom.ProductRatingComment
import com.obvibex.io.onappdata.model.ecom.ProductRatingStatistic
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.network.errors.ONErrorCode
import com.obvibex.io.onappdata.network.errors.UnknownError
import com.obvibex.io.onappdata.request.OrderReviewRequest
import com.obvibex.io.onappdata.request.ProductRatingPageableRequest
import com.obvibex.io.onappdata.response.ApiResponse
import com.obvibex.io.onappdata.response.PaginationResponse
import com.obvibex.io.onappdata.serializer.JsonProvider

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.util.appendIfNameAbsent

import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class EcomInteractionServiceImpl(
    private val httpClient: CustomHttpClient,
) : EcomInteractionService {

    /**
     * These are getters, so config.ecomInteraction is read again on every request. A value V
     * yields V/v1/order-review and V/v1/product-rating.
     */
    private val baseUrl: String get() = config.ecomInteraction + "/v1"
    private val orderReviewUrl: String get() = "$baseUrl/order-review"
    private val productRatingUrl: String get() = "$baseUrl/product-rating"

    /**
     * Returns the created review, or throws UnknownError when a successful response carries no
     * data.
     */
    override suspend fun postOrderReview(request: OrderReviewRequest): OrderReview {
        val client = httpClient
        val builder = HttpRequestBuilder().apply {
            url(orderReviewUrl)
            method = HttpMethod.Post
            setBody(request)
        }
        val response = runCatching {
            // Here the method is Post, so JSON Content-Type is added. appendIfNameAbsent keeps any
            // Content-Type already set on the builder.
            if (builder.method != HttpMethod.Get) {
                builder.headers.appendIfNameAbsent(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            }
            client.appendAcceptLanguage(builder)
            val httpResponse = HttpStatement(builder, client.httpClient).execute()
            // This throw happens inside runCatching, so the parsed HTTP error also passes through
            // handleError below.
            if (!httpResponse.status.isSuccess()) throw client.parseHttpError(httpResponse)
            httpResponse.body<ApiResponse<OrderReview>>()
        }.getOrElse { throw client.handleError(it) }
        return response.data ?: throw UnknownError()
    }

    override suspend fun orderReviews(ids: List<String>): List<OrderReview> {
        // An empty list is rejected before any network call. Non-empty ids are comma-joined, so
        // ["a","b"] becomes orderIds=a,b.
        if (ids.isEmpty()) throw ONError(ONErrorCode.BAD_REQUEST, "Ids must not empty")
        val client = httpClient
        val builder = HttpRequestBuilder().apply {
            url {
                parameters.append("orderIds", ids.joinToString(","))
            }
            url(orderReviewUrl)
            method = HttpMethod.Get
        }
        val response = runCatching {
            // The method was just set to Get, so this branch never adds a Content-Type here. The
            // same holds for the other GET methods.
            if (builder.method != HttpMethod.Get) {
                builder.headers.appendIfNameAbsent(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            }
            client.appendAcceptLanguage(builder)
            val httpResponse = HttpStatement(builder, client.httpClient).execute()
            if (!httpResponse.status.isSuccess()) throw client.parseHttpError(httpResponse)
            httpResponse.body<ApiResponse<List<OrderReview>>?>()
        }.getOrElse { throw client.handleError(it) }
        // Unlike the single-item calls, a null body or null data gives an empty list rather than
        // an error.
        return response?.data ?: emptyList()
    }

    override suspend fun orderReviewDetail(id: String): OrderReview {
        // isBlank rejects both "" and whitespace-only ids. Any other id is inserted into the path
        // unchanged.
        if (id.isBlank()) throw ONError(ONErrorCode.BAD_REQUEST, "Id must not empty")
        val client = httpClient
        val builder = HttpRequestBuilder().apply {
            url("$orderReviewUrl/$id")
            method = HttpMethod.Get
        }
        val response = runCatching {
            if (builder.method != HttpMethod.Get) {
                builder.headers.appendIfNameAbsent(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            }
            client.appendAcceptLanguage(builder)
            val httpResponse = HttpStatement(builder, client.httpClient).execute()
            if (!httpResponse.status.isSuccess()) throw client.parseHttpError(httpResponse)
            httpResponse.body<ApiResponse<OrderReview>?>()
        }.getOrElse { throw client.handleError(it) }
        return response?.data ?: throw UnknownError()
    }

    override suspend fun productRatingStatistic(productId: String): ProductRatingStatistic {
        if (productId.isBlank()) throw ONError(ONErrorCode.BAD_REQUEST, "ProductId must not empty")
        val client = httpClient
        val builder = HttpRequestBuilder().apply {
            // For productId "p1" the path becomes .../v1/product-rating/p1/statistic.
            url("$productRatingUrl/$productId/statistic")
            method = HttpMethod.Get
        }
        val response = runCatching {
            if (builder.method != HttpMethod.Get) {
                builder.headers.appendIfNameAbsent(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            }
            client.appendAcceptLanguage(builder)
            val httpResponse = HttpStatement(builder, client.httpClient).execute()
            if (!httpResponse.status.isSuccess()) throw client.parseHttpError(httpResponse)
            httpResponse.body<ApiResponse<ProductRatingStatistic>?>()
        }.getOrElse { throw client.handleError(it) }
        // A null envelope and null data both end in UnknownError, so callers never receive a null
        // statistic.
        return response?.data ?: throw UnknownError()
    }

    override suspend fun productRatings(request: ProductRatingPageableRequest): PaginationResponse<ProductRatingComment> {
        if (request.productId.isBlank()) throw ONError(ONErrorCode.BAD_REQUEST, "ProductId must not empty")
        val client = httpClient
        val builder = HttpRequestBuilder().apply {
            // Each field is read as a JSON primitive, and a JSON null becomes a null map value. A
            // field that encodes as an object or array makes jsonPrimitive throw
            // IllegalArgumentException. That happens while building the request, outside
            // runCatching, so handleError does not see it.
            url {
                // The request fields become query parameters; productId is already in the path
                JsonProvider.onTvJson.encodeToJsonElement(request).jsonObject
                    .toMap()
                    .mapValues { element ->
                        element.value.jsonPrimitive.contentOrNull
                    }
                    .toMutableMap()
                    .apply { remove("productId") }
                    .let { appendAllParams(parameters, it) }
            }
            // Only productId goes into the path, for example .../v1/product-rating/p1. The other
            // fields travel as query parameters.
            url("$productRatingUrl/${request.productId}")
            method = HttpMethod.Get
        }
        val response = runCatching {
            if (builder.method != HttpMethod.Get) {
                builder.headers.appendIfNameAbsent(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            }
            client.appendAcceptLanguage(builder)
            val httpResponse = HttpStatement(builder, client.httpClient).execute()
            if (!httpResponse.status.isSuccess()) throw client.parseHttpError(httpResponse)
            // The envelope is decoded as nullable, so an empty decoded body reaches the null check
            // below rather than failing here.
            httpResponse.body<ApiResponse<PaginationResponse<ProductRatingComment>>?>()
        }.getOrElse { throw client.handleError(it) }
        return response?.data ?: throw UnknownError()
    }
}
