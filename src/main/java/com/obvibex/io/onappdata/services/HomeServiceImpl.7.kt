package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.getPlatform
import com.obvibex.io.onappdata.graphql.queries.getStoriesByProfileId
import com.obvibex.io.onappdata.graphql.queries.queryGetShortsByHashtagName
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.Story
import com.obvibex.io.onappdata.network.CustomHttpClient

class HomeServiceImpl(
    private val httpClient: CustomHttpClient,
) : HomeService {

    override suspend fun getShortsByHashtagName(
        hashtagName: String,
        pageSize: Int,
        pageContext: String?
    ): ItemResult {
        val query = queryGetShortsByHashtagName
        // pageSize goes out as its decimal string, so 20 is sent as "20", not as a number.
        val variables = mutableMapOf(
            "pageSize" to pageSize.toString().toJsonElement(),
            "platform" to getPlatform().name.toJsonElement(),
            "hashtagName" to hashtagName.toJsonElement(),
        )
        // On the first page pageContext is null and the variable is left out entirely rather than
        // sent as null, which is why the map is mutable.
        pageContext?.let { variables["pageContext"] = it.toJsonElement() }
        // query yields null when the response carries no data for the operation
        return httpClient.query<ItemResult>(urlGraphQL, query, variables, "getShortsByHashtagName")
            ?: ItemResult()
    }

    override suspend fun getStoriesByProfileId(id: String): List<Story> {
        val query = getStoriesByProfileId
        val variables = mapOf(
            "id" to id.toJsonElement(),
            "platform" to getPlatform().name.toJsonElement(),
        )
        // A null result becomes an empty list, so callers see no stories and no data alike.
        return httpClient.query<List<Story>>(urlGraphQL, query, variables, "getStoriesByProfileId")
            ?: emptyList()
    }
}
