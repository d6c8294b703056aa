/*
 * Forwards search requests to SearchService, with one method per kind of search: keyword hints,
 * cross-content results, profiles and channels. Each call runs inside runWithIo and is returned
 * typed as a Result. The repository keeps no state of its own, so its methods can be called in any
 * order.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.request.PageContentRequest
import com.obvibex.io.onappdata.request.SearchOrderBy
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.response.SearchContentResponse
import com.obvibex.io.onappdata.services.SearchService
import io.obvibex.core.extensions.runWithIo
import javax.inject.Inject

class SearchRepository @Inject constructor(
    private val searchService: SearchService
) {
    /**
     * Blank input, such as "" or "  ", asks for trending keywords filtered by formatContents. Any
     * other input is trimmed, so " cat " becomes "cat", and asks for suggestions; formatContents
     * is then not used.
     */
    suspend fun keywords(input: String, formatContents: List<FormatContent> = emptyList()): Result<List<String>> = runWithIo {
        if (input.isBlank()) {
            searchService.trendingKeywords(formatContents)
        } else {
            searchService.suggestionKeywords(input.trim())
        }
    }

    suspend fun searchCrossContent(
        keyword: String,
        pageContents: List<PageContentRequest>,
        orderBy: SearchOrderBy? = null,
        pageSize: Int = 10,
    ): Result<List<SearchContentResponse>> = runWithIo {
        searchService.crossContents(
            keyword = keyword,
            pageContents = pageContents,
            orderBy = orderBy,
            pageSize = pageSize,
        )
    }

    /**
     * keyword, isAbsolute, pageContext and pageSize are passed through unchanged, and the page
     * comes back as a PagingResponse.
     */
    suspend fun searchProfile(
        keyword: String,
        isAbsolute: Boolean,
        pageContext: String? = null,
        pageSize: Int = 10,
    ): Result<PagingResponse<Provider>> = runWithIo {
        searchService.profiles(
            keyword = keyword,
            isAbsolute = isAbsolute,
            pageSize = pageSize,
            pageContext = pageContext,
        )
    }

    /**
     * Takes the same paging arguments as searchProfile but has no isAbsolute flag.
     */
    suspend fun searchChannel(
        keyword: String,
        pageContext: String? = null,
        pageSize: Int = 10,
    ): Result<PagingResponse<Channel>> = runWithIo {
        searchService.channels(
            keyword = keyword,
            pageSize = pageSize,
            pageContext = pageContext,
        )
    }
}
