/*
 * Wraps the OnAppData search endpoints as suspend calls through the shared CustomHttpClient. Each
 * method builds a URL from config.home plus a v1 or v3 path, sends its arguments as query
 * parameters or, for cross-content search, as a request body, and unwraps the data of the
 * ApiResponse envelope. A null response or null data becomes an empty list or an empty
 * PagingResponse, never null.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.appendAllParams
import com.obvibex.io.onappdata.extensions.toStringOrNull
import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.request.PageContentRequest
import com.obvibex.io.onappdata.request.SearchContentRequest
import com.obvibex.io.onappdata.request.SearchOrderBy
import com.obvibex.io.onappdata.response.ApiResponse
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.response.SearchContentResponse

import io.ktor.client.request.setBody

/**
 * OnAppData API 검색 서비스 구현체
 */
internal class SearchServiceImpl(
    private val httpClient: CustomHttpClient
) : SearchService {

    /**
     * These are getters, not stored values, so config.home is read again on every request and a
     * change to it applies from the next call.
     */
    private val baseUrlV3 get() = "${config.home}/v3"
    private val baseUrlV1 get() = "${config.home}/v1"

    override suspend fun trendingKeywords(
        formatContents: List<FormatContent>,
        limit: Int
    ): List<String> {
        val response = httpClient.get<ApiResponse<List<String>>?>("$baseUrlV3/trending/keyword") {
            url {
                // The format list goes out as one comma-joined parameter, so [A, B] is sent as
                // formatContents=A,B.
                parameters.appendAllParams(
                    mapOf(
                        "limit" to limit.toStringOrNull(),
                        "formatContents" to formatContents.joinToString(",")
                    )
                )
            }
        }
        // The response type is nullable, so a missing body and a missing data field both fall back
        // to an empty list.
        return response?.data ?: emptyList()
    }

    override suspend fun suggestionKeywords(keyword: String, limit: Int): List<String> {
        // Builds its parameters the same way as trendingKeywords, but against the v1 autocomplete
        // path, with the keyword sent as given.
        val response = httpClient.get<ApiResponse<List<String>>?>("$baseUrlV1/autocomplete") {
            url {
                parameters.appendAllParams(
                    mapOf(
                        "limit" to limit.toStringOrNull(),
                        "keyword" to keyword
                    )
                )
            }
        }
        return response?.data ?: emptyList()
    }

    override suspend fun crossContents(
        keyword: String,
        pageContents: List<PageContentRequest>,
        orderBy: SearchOrderBy?,
        pageSize: Int
    ): List<SearchContentResponse> {
        // 유효하지 않은 pageContent 필터링
        val validPageContents = pageContents.filter { it.formatContents.isNotEmpty() }
        // 전부 필터링됐다면 빈 리스트 반환
        if (validPageContents.isEmpty()) return emptyList()
        
        // Sends a body instead of query parameters. Only page contents with at least one format
        // are included, and the early return above skips the request when none are left.
        val response = httpClient.post<ApiResponse<List<SearchContentResponse>>>("$baseUrlV3/search") {
            setBody(
                SearchContentRequest(
                    keyword = keyword,
                    pageSize = pageSize,
                    orderBy = orderBy,
                    pageContents = validPageContents
                )
            )
        }
        // Here the response type is non-nullable, so only a null data field is mapped to an empty
        // list.
        return response.data ?: emptyList()
    }

    override suspend fun channels(
        keyword: String,
        pageSize: Int,
        pageContext: String?
    ): PagingResponse<Channel> {
        val response = httpClient.get<ApiResponse<PagingResponse<Channel>>?>("$baseUrlV1/channels") {
            url {
                // pageSize is converted with toString rather than toStringOrNull. pageContext is
                // handed to appendAllParams as given, even when it is null.
                parameters.appendAllParams(
                    mapOf(
                        "keyword" to keyword,
                        "pageSize" to pageSize.toString(),
                        "pageContext" to pageContext
                    )
                )
            }
        }
        // A null response yields a PagingResponse built with its defaults instead of null.
        return response?.data ?: PagingResponse()
    }

    override suspend fun profiles(
        keyword: String,
        isAbsolute: Boolean,
        pageSize: Int,
        pageContext: String?
    ): PagingResponse<Provider> {
        val response = httpClient.get<ApiResponse<PagingResponse<Provider>>?>("$baseUrlV1/profiles") {
            url {
                parameters.appendAllParams(
                    mapOf(
                        "keyword" to keyword,
                        "isAbsolute" to isAbsolute.toString(),
                        "pageSize" to pageSize.toString(),
                        "pageContext" to pageContext
                    )
                )
            }
        }
        return response?.data ?: PagingResponse()
    }
}
