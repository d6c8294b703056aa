/*
 * Talks to a remote collections API over HTTP to create, read, list and delete user collections
 * and to link items to them. Each method builds its URL from config.fact, sends one request
 * through the injected CustomHttpClient, and then either unwraps the data field of an ApiResponse
 * envelope or reports whether the raw status was a success. Read methods that get no response or
 * no data return an empty list, a default object or null instead of failing. createCollection
 * instead fails through its non-null assertion when data is missing.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.appendAllParams
import com.obvibex.io.onappdata.extensions.toStringOrNull
import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.FactResult
import com.obvibex.io.onappdata.model.usergraph.ItemCollection
import com.obvibex.io.onappdata.model.usergraph.UserCollection
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.request.AddItemsToCollectionRequest
import com.obvibex.io.onappdata.request.UpdateCollectionsRequest
import com.obvibex.io.onappdata.response.ApiResponse
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.serializer.JsonProvider
import com.obvibex.io.onappdata.utilities.toJsonElement
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

class UserCollectionServiceImpl(private val httpClient: CustomHttpClient) : UserCollectionService {

    /**
     * These are getters, so config.fact is read again on every access rather than fixed when the
     * service is built.
     */
    private val collectionUrl get() = "${config.fact}/v1/collections"
    private val collectionItemUrl get() = "${config.fact}/v1/collection-items"

    override suspend fun updateCollectionsWithItemId(id: String, request: UpdateCollectionsRequest): Boolean {
        val url = "$collectionItemUrl/items/$id"
        val response = httpClient.rawRequest(url, HttpMethod.Put) {
            setBody(request)
        }
        // Only the status is checked, and any 2xx status gives true; the response body is ignored.
        return response.status.isSuccess()
    }

    override suspend fun getCollectionsByItem(id: String): List<String> {
        val url = "$collectionItemUrl/$id/collection-ids"

        // A missing response or a null data field both give an empty list.
        return httpClient.makeRequest<ApiResponse<List<String>>?> {
            url(url)
            method = HttpMethod.Get
        }?.data.orEmpty()
    }

    override suspend fun getCollectionsByItemIds(ids: List<String>): List<ItemCollection> {

        val url = "$collectionItemUrl/collection-ids"
        return httpClient.makeRequest<ApiResponse<List<ItemCollection>>?> {
            url {
                // All ids go into one comma-joined itemIds parameter, so ["a","b"] becomes
                // itemIds=a,b.
                parameters.appendAllParams(
                    mapOf("itemIds" to ids.joinToString(","))
                )
            }
            url(url)
            method = HttpMethod.Get
        }?.data.orEmpty()
    }

    override suspend fun removeItemFromDefaultCollection(id: String, force: Boolean): Boolean {
        // The force flag is written straight into the query string as true or false.
        val url = "$collectionItemUrl/items/$id/collections?force=$force"
        val response = httpClient.rawRequest(url, HttpMethod.Delete)
        return response.status.isSuccess()
    }

    override suspend fun getCollections(
        modelId: String?,
        keyword: String?,
        pageSize: Int?,
        pageContext: String?
    ): PagingResponse<UserCollection> {
        // When the response or its data is null, a default-constructed PagingResponse is returned
        // instead.
        return httpClient.makeRequest<ApiResponse<PagingResponse<UserCollection>>?> {
            url {
                // The three non-string arguments go through toStringOrNull, while pageContext is
                // passed as given.
                parameters.appendAllParams(
                    mapOf(
                        "keyword" to keyword.toStringOrNull(),
                        "modelId" to modelId.toStringOrNull(),
                        "pageSize" to pageSize.toStringOrNull(),
                        "pageContext" to pageContext
                    )
                )
            }
            url(collectionUrl)
            method = HttpMethod.Get
        }?.data ?: PagingResponse()
    }

    override suspend fun getItemOfCollection(
        id: String,
        pageSize: Int?,
        pageContext: String?
    ): FactResult {
        val url = "$collectionUrl/$id/items"
        return httpClient.makeRequest<ApiResponse<FactResult>?> {
            url {
                parameters.appendAllParams(
                    mapOf(
                        "pageSize" to pageSize.toStringOrNull(),
                        "pageContext" to pageContext
                    )
                )
            }
            url(url)
            method = HttpMethod.Get
        }?.data ?: FactResult()
    }

    override suspend fun createCollection(name: String): UserCollection {

        // The body is a JSON object with a single name key, for example {"name":"Favorites"}.
        val body = mapOf("name" to name).toJsonElement()

        // The response type is non-null here, and the !! throws a NullPointerException if data is
        // absent.
        return httpClient.makeRequest<ApiResponse<UserCollection>> {
            url(collectionUrl)
            method = HttpMethod.Post
            setBody(body)
        }.data!!
    }

    override suspend fun getCollection(id: String): UserCollection? {
        val url = "$collectionUrl/$id"

        // Returns null when there is no response or no data.
        return httpClient.makeRequest<ApiResponse<UserCollection>?> {
            url(url)
            method = HttpMethod.Get
        }?.data
    }

    override suspend fun deleteCollection(collectionId: String) {
        val url = "$collectionUrl/$collectionId"

        // The result is discarded, so callers get no success flag from this method.
        httpClient.makeRequest<Unit?> {
            url(url)
            method = HttpMethod.Delete
        }
    }

    override suspend fun addItemsToCollection(
        collectionId: String,
        modelDetails: List<FactDetail>
    ): Boolean {
        // This is the same URL that getCollection and deleteCollection use; only the PUT method
        // sets this call apart.
        val url = "$collectionUrl/$collectionId"

        // The whole request is encoded, but only the value of its items key is sent as the body,
        // without the wrapper object. The cast throws if that key is missing.
        val body = JsonProvider.onTvJson.encodeToJsonElement(
            serializer = AddItemsToCollectionRequest.serializer(),
            value = AddItemsToCollectionRequest(modelDetails)
        ).jsonObject["items"] as JsonElement

        val response = httpClient.rawRequest(url, HttpMethod.Put) {
            setBody(body)
        }
        return response.status.isSuccess()
    }
}
