package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.graphql.queries.getEpisodesByVodId
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.SearchResult
import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.platform
import com.obvibex.io.onappdata.response.ApiResponse

/**
 * Home service. Holds the search and episodes-of-VOD requests, which build the HTTP or
 * GraphQL calls and read their results.
 */
class HomeServiceImpl(
    private val baseUrl: String,
    private val appId: String,
    private val appToken: String,
    private val deviceId: String,
    private val enableLog: Boolean = true,
) : HomeService {

    private val httpClient = CustomHttpClient(enableLog = enableLog)

    override suspend fun searchByKeywordAndTag(
        keyword: String?,
        tagNames: List<String>?,
        excludeTagNames: List<String>?,
        pageSize: Int?,
        pageContext: String?,
        suggestionKeywordsLimit: Int?,
        formatContents: List<FormatContent>?,
        itemCategory: Category?,
    ): SearchResult {
        /**
         * keyword string Query to search in the title, description or tag names. Accepts two wildcards: ? or *.
         * Allows searching for multiple synonyms by joining them with OR, e.g. elephant OR "baby elephant" OR large*.
         * Allows excluding words from the search using a - sign before the word you want to exclude, e.g. video -YouTube. Optional.
         *
         * tagNames array List of keywords (tags) associated with videos or series. If more than one keyword is set,
         * it returns results related to all the keywords at the same time (AND). Optional.
         *
         * excludeTagNames array List of tag names which should be excluded from the results. Optional.
         *
         * pageSize integer The maximum number of items to return in the response. Optional.
         *
         * pageContext string If there are more results to display than can fit in one page, you will find the mark
         * in the results labeled pageContext. Use this mark in the next query to get the next results. Optional.
         *
         * suggestionKeywordsLimit integer Determines how many suggestions you get in a response. Optional.
         */
        val response = httpClient.get<ApiResponse<SearchResult>>("${getUrlV2()}/search") {
            url {
                // Null arguments are left out of the query entirely, so the server never receives
                // an empty value for them.
                keyword?.let { parameters.append("keyword", it) }
                // Each tag becomes its own repeated "tagNames" parameter rather than one joined
                // value; an empty list adds nothing, the same as null.
                tagNames?.forEach { parameters.append("tagNames", it) }
                excludeTagNames?.forEach { parameters.append("excludeTagNames", it) }
                pageSize?.let { parameters.append("pageSize", it.toString()) }
                pageContext?.let { parameters.append("pageContext", it) }
                suggestionKeywordsLimit?.let { parameters.append("suggestionKeywordsLimit", it.toString()) }
                // The enum constant's name is what is sent, so renaming a FormatContent or
                // Category constant changes the request.
                formatContents?.forEach { parameters.append("formatContents", it.name) }
                itemCategory?.let { parameters.append("itemCategory", it.name) }
            }
        }
        // A null response and a response without data both give an empty SearchResult, so callers
        // cannot tell a failed call from no matches.
        return response?.data ?: SearchResult()
    }

    /**
     * Fetches the list of episode for a vod.
     *
     * @param vodId The identifier of the video the client want to get the related item details.
     *
     * @param pageSize integer The maximum number of items to return in the response. Optional.
     *
     * @param pageContext string If there are more results to display than can fit in one page, you will find the mark
     * in the results labeled pageContext. Use this mark in the next query to get the next results. Optional.
     *
     * @return [ItemResult] The result from the server.
     */
    override suspend fun getEpisodeOfVod(
        vodId: String,
        pageSize: Int,
        pageContext: String?
    ): ItemResult {
        val variables = buildMap {
            put("vodId",        vodId.toJsonElement())
            // pageSize goes out as a JSON string, not a number, e.g. 20 is sent as "20".
            put("pageSize",     pageSize.toString().toJsonElement())
            put("platform",     platform.name.toJsonElement())
            // With no pageContext the variable is omitted rather than sent as null, which asks for
            // the first page.
            if (pageContext != null) {
                put("pageContext",  pageContext.toJsonElement())
            }
        }

        val result = httpClient.query<ItemResult>(
            url           = getUrlGraphQL(),
            query         = getEpisodesByVodId,
            operationName = "getEpisodesByVodId",
            variables     = variables,
        )

        // A null query result is turned into an empty ItemResult, so this never returns null.
        return result ?: ItemResult()
    }
}
