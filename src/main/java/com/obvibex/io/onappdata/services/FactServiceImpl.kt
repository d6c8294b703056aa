/*
 * Implements FactService by calling a remote fact service over HTTP through a shared
 * CustomHttpClient wrapper. Each method builds an HttpRequestBuilder for a URL under config.fact
 * (v1 facts, v2 facts or v2 edges) with either query parameters or a body. All of them then follow
 * the same sequence: a JSON content type for non-GET requests, Accept-Language from the wrapper,
 * execute, and unwrap the ApiResponse envelope's data on success. A non-success status becomes an
 * error through parseHttpError, and any throwable, including that one, is passed to handleError
 * and rethrown.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.appendAllParams
import com.obvibex.io.onappdata.extensions.toStringOrNull
import com.obvibex.io.onappdata.model.Fact
import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.FactResult
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.request.PostFactRequest
import com.obvibex.io.onappdata.response.ApiResponse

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

/**
 * httpClient supplies the underlying Ktor client used to execute statements, along with the
 * helpers for language headers and error conversion.
 */
internal class FactServiceImpl(private val httpClient: CustomHttpClient) : FactService {
    /**
     * The base URLs are built on each call, so they read config.fact at request time rather than
     * once at construction.
     */
    private fun getUrl(): String = "${config.fact}/v1/facts"
    private fun getUrlV2(): String = "${config.fact}/v2/facts"
    private fun getEdgesUrlV2(): String = "${config.fact}/v2/edges"

    override suspend fun getFact(
        modelIds: List<String>,
        factType: FactType?,
        modelType: FactModelType?
    ): List<Fact> {
        // Sends no keyword, page size or page context, and returns only the result's data list, so
        // any paging fields of FactResult are dropped.
        return searchFacts(null, modelIds, factType, modelType, null, null).data
    }

    override suspend fun searchFacts(
        keyword: String?,
        modelIds: List<String>,
        factType: FactType?,
        modelType: FactModelType?,
        pageSize: Int?,
        pageContext: String?
    ): FactResult {
        val urlV2 = getUrlV2()
        val builder = HttpRequestBuilder().apply {
            url {
                // modelIds are comma-joined, e.g. ["a", "b"] becomes "a,b", and an empty list
                // gives an empty string rather than null; the other values may be null and are
                // handed to appendAllParams as they are.
                parameters.appendAllParams(
                    mapOf(
                        "keyword" to keyword,
                        "modelIds" to modelIds.joinToString(","),
                        "factType" to factType?.typeName.toStringOrNull(),
                        "modelType" to modelType?.typeName.toStringOrNull(),
                        "pageSize" to pageSize.toStringOrNull(),
                        "pageContext" to pageContext
                    )
                )
            }
            url(urlV2)
            method = HttpMethod.Get
        }
        // The try is an expression, so the value of the success branch is the method's result.
        return try {
            // Requests other than GET are sent as JSON
            if (builder.method != HttpMethod.Get) {
                builder.headers.appendIfNameAbsent(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            }
            // The language header must be added before execute, because the statement reads the
            // builder when it runs.
            httpClient.appendAcceptLanguage(builder)
            val response = HttpStatement(builder, httpClient.httpClient).execute()
            if (response.status.isSuccess()) {
                // The body is read as nullable, so a null envelope or a null data field falls back
                // to an empty FactResult().
                response.body<ApiResponse<FactResult>?>()?.data ?: FactResult()
            } else {
                // This is thrown inside the try, so the parsed HTTP error also passes through
                // handleError before leaving the method.
                throw httpClient.parseHttpError(response)
            }
        } catch (exception: Throwable) {
            // Every failure, whether from the network, decoding or an HTTP status, leaves as
            // whatever throwable handleError returns.
            throw httpClient.handleError(exception)
        }
    }

    /**
     * This overload sends several types as one comma-joined factTypes parameter built from
     * typeName, e.g. two types give "typeA,typeB", and an empty list sends an empty string;
     * otherwise it behaves like the single-type search.
     */
    override suspend fun searchFacts(
        keyword: String?,
        modelIds: List<String>,
        factTypes: List<FactType>,
        modelType: FactModelType?,
        pageSize: Int?,
        pageContext: String?
    ): FactResult {
        val urlV2 = getUrlV2()
        val builder = HttpRequestBuilder().apply {
            url {
                parameters.appendAllParams(
                    mapOf(
                        "keyword" to keyword,
                        "modelIds" to modelIds.joinToString(","),
                        "factTypes" to factTypes.map { it.typeName }.joinToString(","),
                        "modelType" to modelType?.typeName.toStringOrNull(),
                        "pageSize" to pageSize.toStringOrNull(),
                        "pageContext" to pageContext
                    )
                )
            }
            url(urlV2)
            method = HttpMethod.Get
        }
        return try {
            // Requests other than GET are sent as JSON
            if (builder.method != HttpMethod.Get) {
                builder.headers.appendIfNameAbsent(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            }
            httpClient.appendAcceptLanguage(builder)
            val response = HttpStatement(builder, httpClient.httpClient).execute()
            if (response.status.isSuccess()) {
                response.body<ApiResponse<FactResult>?>()?.data ?: FactResult()
            } else {
                throw httpClient.parseHttpError(response)
            }
        } catch (exception: Throwable) {
            throw httpClient.handleError(exception)
        }
    }

    override suspend fun postFact(
        modelId: String,
        factType: FactType?,
        modelType: FactModelType?,
        modelDetail: FactDetail
    ): Fact {
        // This uses the enum name, not typeName as the query methods do, and a null type or model
        // type becomes an empty string.
        val body = PostFactRequest(
            modelId = modelId,
            factType = factType?.name ?: "",
            modelType = modelType?.name ?: "",
            modelDetail = modelDetail
        )
        val url = getUrl()
        val builder = HttpRequestBuilder().apply {
            url(url)
            method = HttpMethod.Post
            setBody(body)
        }
        try {
            // Requests other than GET are sent as JSON
            if (builder.method != HttpMethod.Get) {
                // The method is POST, so a JSON Content-Type is added unless the builder already
                // carries one.
                builder.headers.appendIfNameAbsent(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            }
            httpClient.appendAcceptLanguage(builder)
            val response = HttpStatement(builder, httpClient.httpClient).execute()
            if (response.status.isSuccess()) {
                // A success response without data raises a NullPointerException here, which the
                // catch then hands to handleError.
                return response.body<ApiResponse<Fact>>().data!!
            } else {
                throw httpClient.parseHttpError(response)
            }
        } catch (exception: Throwable) {
            throw httpClient.handleError(exception)
        }
    }

    /**
     * The whole list is posted in one request to the v2 edges endpoint, not the facts endpoint.
     */
    override suspend fun postFacts(facts: List<PostFactRequest>): List<Fact> {
        val url = getEdgesUrlV2()
        val builder = HttpRequestBuilder().apply {
            url(url)
            method = HttpMethod.Post
            setBody(facts)
        }
        try {
            // Requests other than GET are sent as JSON
            if (builder.method != HttpMethod.Get) {
                builder.headers.appendIfNameAbsent(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            }
            httpClient.appendAcceptLanguage(builder)
            val response = HttpStatement(builder, httpClient.httpClient).execute()
            if (response.status.isSuccess()) {
                // A missing data field yields an empty list instead of an error.
                return response.body<ApiResponse<List<Fact>>>().data ?: emptyList()
            } else {
                throw httpClient.parseHttpError(response)
            }
        } catch (exception: Throwable) {
            throw httpClient.handleError(exception)
        }
    }

    override suspend fun deleteFact(
        modelIds: List<String>,
        factType: FactType?,
        modelType: FactModelType?
    ): Boolean {
        val url = getUrl()
        val builder = HttpRequestBuilder().apply {
            // The URL is set first and the query parameters are appended afterwards, on the v1
            // facts endpoint.
            url(url)
            method = HttpMethod.Delete
            url {
                parameters.appendAllParams(
                    mapOf(
                        "modelIds" to modelIds.joinToString(","),
                        "factType" to factType?.typeName.toStringOrNull(),
                        "modelType" to modelType?.typeName.toStringOrNull()
                    )
                )
            }
        }
        try {
            // Requests other than GET are sent as JSON
            if (builder.method != HttpMethod.Get) {
                // DELETE also counts as non-GET, so the JSON content type is added even though no
                // body is set.
                builder.headers.appendIfNameAbsent(HttpHeaders.ContentType, ContentType.Application.Json.toString())
            }
            httpClient.appendAcceptLanguage(builder)
            val response = HttpStatement(builder, httpClient.httpClient).execute()
            if (response.status.isSuccess()) {
                // The result is true or false only as the server's data says, and it defaults to
                // false when the envelope or its data is null.
                return response.body<ApiResponse<Boolean>?>()?.data ?: false
            } else {
                throw httpClient.parseHttpError(response)
            }
        } catch (exception: Throwable) {
            throw httpClient.handleError(exception)
        }
    }
}
