package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.getPlatform
import com.obvibex.io.onappdata.graphql.queries.getDetailShort
import com.obvibex.io.onappdata.graphql.queries.queryGetShorts
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.utilities.toJsonElement

internal class HomeServiceImpl(
    private val httpClient: CustomHttpClient,
    private val recommendationService: RecommendationServiceImpl
) : HomeService {

    /**
     * Get Detail of Short.
     *
     * @param id The ID.
     */
    override suspend fun getDetailShort(id: String): ShortMedia {
        val variables = mapOf(
            "id" to id.toJsonElement(),
            "platform" to getPlatform().name.toJsonElement(),
        )
        // A null response becomes an empty ShortMedia, not an error.
        return httpClient.query<ShortMedia>(getUrlGraphQL(), getDetailShort, variables, "getDetailShort")
            ?: ShortMedia()
    }

    /**
     * get shorts from server.
     *
     * @param pageSize The number of items to be returned by the fetch event.
     * @param pageContext Each page of the results returned by the fetch request will include a
     * pageContext field, which can be used to fetch the next page.
     */
    override suspend fun getShorts(
        pageSize: Int,
        pageContext: String?
    ): ItemResult {
        // pageSize is sent as a string, not a number.
        val variables = mutableMapOf(
            "pageSize" to pageSize.toString().toJsonElement(),
            "platform" to getPlatform().name.toJsonElement(),
            "excludeItems" to recommendationService.getNotInterestShortIds().toJsonElement()
        )
        // Only later pages send pageContext and the click-stream rating; a blank but non-null
        // pageContext is still sent.
        pageContext?.let {
            variables["pageContext"] = it.toJsonElement()
            variables["clickStream"] =
                recommendationService.shortClickStreamRating().toJsonElement()
        }
        // Keys from interestedParams override same-named keys above. Returned ids are recorded,
        // flagged as a first page when pageContext is null or blank; a null response yields an
        // empty ItemResult.
        return httpClient.query<ItemResult>(
            getUrlGraphQL(),
            queryGetShorts,
            variables + recommendationService.interestedParams(),
            "getShorts"
        )?.also { result ->
            recommendationService.addShortContents(result.data.map { it.id }, pageContext.isNullOrBlank())
        } ?: ItemResult()
    }
}
