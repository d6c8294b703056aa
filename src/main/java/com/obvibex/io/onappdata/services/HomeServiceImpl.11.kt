package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.graphql.queries.getQueryGetProfileStats
import com.obvibex.io.onappdata.model.ProfileStats
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.request.ProfileContentRequest
import com.obvibex.io.onappdata.response.ProfileContentResponse

class HomeServiceImpl(private val httpClient: CustomHttpClient) : HomeService {

    override suspend fun getProfileStats(id: String): ProfileStats? {
        // The key "id" must match the variable name declared in the profile stats GraphQL query.
        val variables = mutableMapOf("id" to id.toJsonElement())

        // The result can be null, so callers must handle missing profile stats.
        return httpClient.query(
            url = getUrlGraphQL(),
            query = getQueryGetProfileStats(),
            variables = variables,
            responseKey = "getProfileStats"
        )
    }


    override suspend fun getProfileContent(request: ProfileContentRequest): ProfileContentResponse {
        return httpClient.post(
            url = "${getUrlV1()}/search-profile-content",
            content = request
        )
    }
}
