package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.getPlatform
import com.obvibex.io.onappdata.graphql.models.GraphQLResponse
import com.obvibex.io.onappdata.graphql.queries.getDetailStory
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.Story
import com.obvibex.io.onappdata.model.Suggestion
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.network.queryErrorMessage
import com.obvibex.io.onappdata.network.queryResponseHeaders
import com.obvibex.io.onappdata.network.errors.DataNotFoundError
import com.obvibex.io.onappdata.network.errors.GraphQLError
import com.obvibex.io.onappdata.request.GraphQLRequest
import com.obvibex.io.onappdata.response.ApiResponse
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.util.appendIfNameAbsent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

internal class HomeServiceImpl(
    private val httpClient: CustomHttpClient,
) : HomeService {
    /**
     * Sends the story id and the current platform name as GraphQL variables in a POST body.
     */
    override suspend fun getStoryDetailBy(id: String): Story? {
        val variables = mapOf(
            "id" to id.toJsonElement(),
            "platform" to getPlatform().name.toJsonElement(),
        )
        val urlGraphQL = getUrlGraphQL()

        try {
            val builder = HttpRequestBuilder().apply {
                url(urlGraphQL)
                queryResponseHeaders()
                httpClient.appendAcceptLanguage(this)
                contentType(ContentType.Application.Json)
                setBody(GraphQLRequest(getDetailStory, variables))
                method = HttpMethod.Post
            }
            val httpResponse = HttpStatement(builder, httpClient.httpClient).execute()
            // Non-2xx statuses are turned into an error before the body is decoded, so decoding
            // only runs on success responses.
            if (!httpResponse.status.isSuccess()) throw httpClient.parseHttpError(httpResponse)

            val response = httpResponse.body<GraphQLResponse<JsonObject>>()

            // Any reported GraphQL error fails the whole call even when data is also present; the
            // messages are joined one per line.
            if (response.errors?.isNotEmpty() == true) {
                throw GraphQLError(
                    response.errors.joinToString("\n", transform = ::queryErrorMessage)
                )
            }

            // A missing "getDetailStory" key, or no data at all, yields null, while an explicit
            // JSON null below is treated as not found and throws.
            val storyElement =
                response.data?.get("getDetailStory") ?: return null
            if (storyElement is JsonNull) throw DataNotFoundError()
            // The element is re-serialized and decoded with the client's own Json configuration
            // rather than the one used for the response body.
            return httpClient.jsonFormat.decodeFromString<Story?>(storyElement.toString())
        } catch (cause: Throwable) {
            throw httpClient.handleError(cause)
        }
    }

    override suspend fun getTrendingSuggestions(
        limit: Int?,
        formatContents: List<FormatContent>,
    ): List<Suggestion> {
        val builder = HttpRequestBuilder().apply {
            url.trendingSuggestionsBlock(limit, formatContents)
            url("${getUrlV2()}/trending/keyword")
            method = HttpMethod.Get
        }

        val response = try {
            if (builder.method != HttpMethod.Get) {
                builder.headers.appendIfNameAbsent(
                    HttpHeaders.ContentType,
                    ContentType.Application.Json.toString(),
                )
            }
            httpClient.appendAcceptLanguage(builder)
            val httpResponse = HttpStatement(builder, httpClient.httpClient).execute()
            if (!httpResponse.status.isSuccess()) throw httpClient.parseHttpError(httpResponse)
            httpResponse.body<ApiResponse<List<Suggestion>>?>()
        } catch (cause: Throwable) {
            throw httpClient.handleError(cause)
        }

        // A null body or null data gives an empty list instead of an error.
        return response?.data ?: listOf()
    }

    override suspend fun getTrendingContent(
        formatContents: List<FormatContent>,
        pageSize: Int?,
        pageContext: String?,
    ): ItemResult {
        val builder = HttpRequestBuilder().apply {
            url.trendingContentBlock(formatContents, pageSize, pageContext)
            url("${getUrlV2()}/trending/content")
            method = HttpMethod.Get
        }

        val response = try {
            if (builder.method != HttpMethod.Get) {
                builder.headers.appendIfNameAbsent(
                    HttpHeaders.ContentType,
                    ContentType.Application.Json.toString(),
                )
            }
            httpClient.appendAcceptLanguage(builder)
            val httpResponse = HttpStatement(builder, httpClient.httpClient).execute()
            if (!httpResponse.status.isSuccess()) throw httpClient.parseHttpError(httpResponse)
            httpResponse.body<ApiResponse<ItemResult>?>()
        } catch (cause: Throwable) {
            throw httpClient.handleError(cause)
        }

        // A null body or null data gives a default ItemResult.
        return response?.data ?: ItemResult()
    }
}
