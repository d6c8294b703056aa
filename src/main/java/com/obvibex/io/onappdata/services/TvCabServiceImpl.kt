/*
 * Fetches TV channels, programs, channel categories and producers from a GraphQL endpoint through
 * the injected HTTP client. Each method builds a map of JSON-encoded variables and calls query
 * with the endpoint URL, a query document, that map and the key under which the result sits. A
 * null result becomes an empty list or a default object, except in getProgram. The methods share
 * no state beyond the client and the config they read.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.graphql.queries.getChannels
import com.obvibex.io.onappdata.graphql.queries.getChannelsV2
import com.obvibex.io.onappdata.graphql.queries.getDetailProgram
import com.obvibex.io.onappdata.graphql.queries.getProgramByChannelId
import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.ChannelResult
import com.obvibex.io.onappdata.model.Program
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.platform
import com.obvibex.io.onappdata.utilities.toJsonElement

internal class TvCabServiceImpl(
    private val httpClient: CustomHttpClient
) : TvCabService {
    /**
     * A getter, so the URL is read from config on each call instead of being fixed when the
     * service is built.
     */
    private val urlGraphQL get() = config.homeGraphQL

    override suspend fun getChannels(startTime: Long, endTime: Long): List<Channel> {
        val variables = mapOf(
            "startDateMilliSecond" to startTime.toJsonElement(),
            "endDateMilliSecond" to endTime.toJsonElement(),
            "platform" to platform.name.toJsonElement(),
        )

        // The last argument is the key of the result inside the GraphQL "data" object
        val channels = httpClient.query<List<Channel>>(urlGraphQL, getChannels, variables, "getChannels")
        // A null from query becomes an empty list, so callers cannot tell a null response from a
        // day with no channels.
        return channels ?: emptyList()
    }

    override suspend fun getChannelsV2(
        ids: List<String>?,
        itemCategory: Category?,
        producerId: String?,
        pageSize: Int,
        pageContext: String?
    ): ChannelResult {
        // The nullable filters and paging context go into the map as they are passed in, and the
        // platform name is added as in the other queries that take variables.
        val variables = mapOf(
            "ids" to ids.toJsonElement(),
            "itemCategory" to itemCategory.toJsonElement(),
            "producerId" to producerId.toJsonElement(),
            "pageSize" to pageSize.toJsonElement(),
            "pageContext" to pageContext.toJsonElement(),
            "platform" to platform.name.toJsonElement(),
        )

        val channelResult = httpClient.query<ChannelResult>(urlGraphQL, getChannelsV2, variables, "getChannelsV2")
        // A null response becomes a ChannelResult built with its default constructor.
        return channelResult ?: ChannelResult()
    }

    override suspend fun getPrograms(
        channelId: String?,
        startTime: Long,
        endTime: Long,
        isLive: Boolean
    ): List<Program> {

        // The channel id is sent under the variable name "id".
        val variables = mapOf(
            "id" to channelId.toJsonElement(),
            "isLive" to isLive.toJsonElement(),
            "startDateMilliSecond" to startTime.toJsonElement(),
            "endDateMilliSecond" to endTime.toJsonElement(),
            "platform" to platform.name.toJsonElement(),
        )

        val program = httpClient.query<List<Program>>(urlGraphQL, getProgramByChannelId, variables, "getProgramByChannelId")
        return program ?: emptyList()
    }

    override suspend fun getTvChannelCategories(): List<Category> {
        // An inline query that asks for one field with no sub-selection and no variables, so an
        // empty map is passed.
        val query = """
            {
                getCategoriesForChannel
            }
        """.trimIndent()

        val categories = httpClient.query<List<Category>>(urlGraphQL, query, emptyMap(), "getCategoriesForChannel")
        return categories ?: emptyList()
    }

    override suspend fun getTvChannelProducers(): List<Provider> {
        // The Provider fields are listed here by hand, so a field added to Provider is not fetched
        // unless it is also added here.
        val query = """
            {
                getAllProducerFromAllChannel {
                    id
                    name
                    type
                    description
                    iconName
                    iconUrl
                    attributes
                }
            }
        """.trimIndent()

        val providers = httpClient.query<List<Provider>>(urlGraphQL, query, emptyMap(), "getAllProducerFromAllChannel")
        return providers ?: emptyList()
    }

    override suspend fun getProgram(
        id: String?
    ): Program? {
        val variables = mapOf(
            "id" to id.toJsonElement(),
            "platform" to platform.name.toJsonElement(),
        )

        val program = httpClient.query<Program>(urlGraphQL, getDetailProgram, variables, "getDetailProgram")
        // Unlike the other methods, a null result is returned to the caller as it is.
        return program
    }
}
