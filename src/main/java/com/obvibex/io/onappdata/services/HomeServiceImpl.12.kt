package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.extensions.cacheAppConfig
import com.obvibex.io.onappdata.extensions.setCacheAppConfig
import com.obvibex.io.onappdata.graphql.queries.getQueryGetTagsByItemCategory
import com.obvibex.io.onappdata.model.Tag
import com.obvibex.io.onappdata.model.configuration.AppConfiguration
import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.request.ClickStream
import com.obvibex.io.onappdata.response.ApiResponse
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.serializer.JsonProvider

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Implementation of [HomeService].
 */
public class HomeServiceImpl(
    private val httpClient: CustomHttpClient
):HomeService {


    // MARK: - Tag API operations

    /**
     * Retrieves a paginated list of tags filtered by the given [category].
     *
     * This method performs a GraphQL query to fetch tags based on the specified [category].
     * It supports pagination using the [pageSize] and [pageContext] parameters, allowing you
     * to retrieve large datasets in chunks.
     *
     * @param category The category used to filter the tags.
     * @param pageSize The maximum number of tags to retrieve per page.
     * @param pageContext Optional pagination context for the query. If `null`, it is not sent.
     * @return A [PagingResponse] containing the paginated list of [Tag] objects, or an empty
     * [PagingResponse] if the server returned no data.
     *
     */
    override suspend fun getTagsByItemCategory(
        category: Category,
        pageSize: Int,
        pageContext: String?
    ): PagingResponse<Tag>  {
        // Both values are sent as JSON strings, so a pageSize of 20 goes out as "20", not as a
        // number.
        val queryVariables = mutableMapOf(
            "itemCategory" to category.name.toJsonElement(),
            "pageSize" to pageSize.toString().toJsonElement()
        )
        // When pageContext is null the key is left out entirely rather than sent as JSON null.
        pageContext?.let { queryVariables["pageContext"] = it.toJsonElement() }
        // A null response becomes an empty PagingResponse, so callers never receive null.
        return httpClient.query<PagingResponse<Tag>>(
            getUrlGraphQL(),
            getQueryGetTagsByItemCategory(),
            queryVariables,
            "getTags"
        ) ?: PagingResponse()
    }

    /**
     * Fetches the current app configuration from the server.
     *
     * This function performs an HTTP GET request to the `/app-configurations` endpoint.
     * If the request succeeds, it caches the retrieved configuration.
     * If the request fails or no new configuration is available, it returns the cached configuration.
     *
     * @return An instance of [AppConfiguration] if available, or `null` if no configuration is set.
     */
    override suspend fun getAppConfiguration(): AppConfiguration?  {
        var result: AppConfiguration?  = null
        try {
            val apiResult =  httpClient.executeGet<ApiResponse<AppConfiguration>?>(
                "${getUrlV1()}/app-configurations"
            )
            result = apiResult?.data
        }catch (e: Exception){
            // The error is only printed, so a failed request falls through to the cached
            // configuration rather than propagating.
            e.printStackTrace()
        }
        // A null result (failed call, or no data) never overwrites the cache, so the last stored
        // configuration is returned instead. The cache is written only when a non-null value
        // differs from it, so an unchanged configuration is not stored again.
        if(result == null || result == cacheAppConfig){
            result = cacheAppConfig
        }else{
            setCacheAppConfig(result = result)
        }
        return result
    }

    private fun String.toJsonElement(): JsonElement = this.let {
        JsonPrimitive(value = it)
    }

    private fun ClickStream?.toJsonElement(): JsonElement = this?.let {
        JsonProvider.onTvJson.encodeToJsonElement(value = it)
    } ?: JsonNull


}
