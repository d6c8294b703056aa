/*
 * Declares suspending search calls in three groups: keyword lists (trending and suggestions), a
 * cross-content search over several page content requests, and paged searches for profiles and
 * channels. The keyword calls return plain strings, while the profile and channel searches return
 * PagingResponse values driven by a pageSize and pageContext pair. Every call declares ONError and
 * CancellationException.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.request.PageContentRequest
import com.obvibex.io.onappdata.request.SearchOrderBy
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.response.SearchContentResponse
import kotlin.coroutines.cancellation.CancellationException

interface SearchService {
    @Throws(ONError::class, CancellationException::class)
    suspend fun trendingKeywords(
        formatContents: List<FormatContent>,
        limit: Int = 10
    ): List<String>

    @Throws(ONError::class, CancellationException::class)
    suspend fun suggestionKeywords(
        keyword: String,
        limit: Int = 10
    ): List<String>

    /**
     * Unlike profiles and channels, this call takes no pageContext and returns a plain list.
     * orderBy is null when it is not given.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun crossContents(
        keyword: String,
        pageContents: List<PageContentRequest>,
        orderBy: SearchOrderBy? = null,
        pageSize: Int = 10
    ): List<SearchContentResponse>

    /**
     * isAbsolute defaults to false. A first call can leave pageContext as null.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun profiles(
        keyword: String,
        isAbsolute: Boolean = false,
        pageSize: Int = 10,
        pageContext: String? = null
    ): PagingResponse<Provider>

    @Throws(ONError::class, CancellationException::class)
    suspend fun channels(
        keyword: String,
        pageSize: Int = 10,
        pageContext: String? = null
    ): PagingResponse<Channel>
}
