package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.graphql.queries.getVodsByPerson
import com.obvibex.io.onappdata.graphql.queries.queryGetDetailProfile
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.platform
import com.obvibex.io.onappdata.request.GraphQLRequest
import kotlinx.serialization.json.JsonElement

/**
 * GraphQL lookups for a person's videos and for a profile's details,
 * both sent through the shared HTTP client.
 */
class HomeServiceImpl(private val httpClient: CustomHttpClient) : HomeService {
    /**
     * Get videos by person.
     */
    override suspend fun getVodsByPerson(
        personId: String,
        pageSize: Int,
        pageContext: String?
    ): ItemResult {
        // This map is mutable so pageContext can be added below.
        val variables: MutableMap<String, JsonElement?> = mutableMapOf(
            "personId" to personId.toJsonElement(),
            "pageSize" to pageSize.toString().toJsonElement(),
            "platform" to platform.name.toJsonElement(),
        )
        // The pageContext key is added only when a context is given, so a first-page request omits
        // it instead of sending null.
        pageContext?.let { variables["pageContext"] = it.toJsonElement() }
        val request = GraphQLRequest(
            query = getVodsByPerson,
            variables = variables
        )

        // A null response becomes an empty ItemResult, so callers always get a value and never
        // have to null-check this call.
        return httpClient.query<ItemResult>(request, "getVodsByPerson", getUrlGraphQL()) ?: ItemResult()
    }

    /**
     * Get detail provider profile.
     */
    override suspend fun getDetailProfile(id: String): Provider? {
        val variables: MutableMap<String, JsonElement?> = mutableMapOf(
            "id" to id.toJsonElement()
        )
        val request = GraphQLRequest(
            query = queryGetDetailProfile,
            variables = variables
        )

        // Unlike getVodsByPerson, a null response is passed on to the caller as is.
        return httpClient.query<Provider>(request, "getDetailProfile", getUrlGraphQL())
    }
}
