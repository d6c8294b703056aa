package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.getPlatform
import com.obvibex.io.onappdata.graphql.queries.getQueryGetShortsByHashtagId
import com.obvibex.io.onappdata.graphql.queries.getQueryGetShortsByProfileId
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.network.CustomHttpClient

/**
 * Fetches shorts from the GraphQL endpoint, by profile and by hashtag.
 */
class HomeServiceImpl(private val httpClient: CustomHttpClient) : HomeService {

    override suspend fun getShortsByHashtagId(
        hashtagId: String,
        pageSize: Int,
        pageContext: String?
    ): ItemResult {
        val params = buildMap {
            // pageSize goes out as a JSON string, not a number, so 20 is sent as "20".
            put("pageSize", pageSize.toString().toJsonElement())
            put("platform", getPlatform().name.toJsonElement())
            put("hashtagId", hashtagId.toJsonElement())
            // A null pageContext leaves the key out of the map entirely rather than sending a JSON
            // null.
            pageContext?.let {
                put("pageContext", it.toJsonElement())
            }
        }
        // A missing or empty result falls back to an empty ItemResult
        return httpClient.query<ItemResult>(
            getUrlGraphQL(),
            getQueryGetShortsByHashtagId(),
            params,
            "getShortsByHashtagId"
        ) ?: ItemResult()
    }

    /**
     * Same variables as the hashtag query, with profileId in place of hashtagId.
     */
    override suspend fun getShortsByProfileId(
        profileId: String,
        pageSize: Int,
        pageContext: String?
    ): ItemResult {
        val params = buildMap {
            // Same string encoding as the hashtag query: pageSize 20 becomes "20".
            put("pageSize", pageSize.toString().toJsonElement())
            put("platform", getPlatform().name.toJsonElement())
            put("profileId", profileId.toJsonElement())
            pageContext?.let {
                put("pageContext", it.toJsonElement())
            }
        }
        // A missing or empty result falls back to an empty ItemResult
        return httpClient.query<ItemResult>(
            getUrlGraphQL(),
            getQueryGetShortsByProfileId(),
            params,
            "getShortsByProfileId"
        ) ?: ItemResult()
    }
}
