/*
 * Declares suspending calls over user collections: listing, creating, reading and deleting
 * collections, paging a collection's items, finding which collections hold given items, and
 * adding, updating or removing items. addItemsToCollection, updateCollectionsWithItemId and
 * removeItemFromDefaultCollection report a Boolean. createCollection returns the UserCollection,
 * and deleteCollection returns nothing.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.FactResult
import com.obvibex.io.onappdata.model.usergraph.ItemCollection
import com.obvibex.io.onappdata.model.usergraph.UserCollection
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.request.UpdateCollectionsRequest
import com.obvibex.io.onappdata.response.PagingResponse
import kotlin.coroutines.cancellation.CancellationException

interface UserCollectionService {
    /**
     * pageSize and pageContext have no defaults, so callers must pass them even when they are
     * null. modelId and keyword default to null.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getCollections(
        modelId: String? = null,
        keyword: String? = null,
        pageSize: Int?,
        pageContext: String?
    ): PagingResponse<UserCollection>

    @Throws(ONError::class, CancellationException::class)
    suspend fun createCollection(name: String): UserCollection

    /**
     * The result is nullable, so callers must handle a missing collection.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getCollection(id: String): UserCollection?

    @Throws(ONError::class, CancellationException::class)
    suspend fun getItemOfCollection(
        id: String,
        pageSize: Int?,
        pageContext: String?
    ): FactResult

    /**
     * Takes one item id and returns plain strings, while getCollectionsByItemIds returns
     * ItemCollection records for several ids.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getCollectionsByItem(id: String): List<String>

    @Throws(ONError::class, CancellationException::class)
    suspend fun getCollectionsByItemIds(ids: List<String>): List<ItemCollection>

    @Throws(ONError::class, CancellationException::class)
    suspend fun addItemsToCollection(
        collectionId: String,
        modelDetails: List<FactDetail>
    ): Boolean

    @Throws(ONError::class, CancellationException::class)
    suspend fun updateCollectionsWithItemId(
        id: String,
        request: UpdateCollectionsRequest
    ): Boolean

    /**
     * Returns Unit, so success is signalled only by not throwing.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun deleteCollection(collectionId: String)

    /**
     * force has no default, so every caller must choose it explicitly.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun removeItemFromDefaultCollection(
        id: String,
        force: Boolean
    ): Boolean
}
