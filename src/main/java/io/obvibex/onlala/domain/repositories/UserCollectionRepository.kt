/*
 * Exposes the user collection calls of UserCollectionService as suspend functions, each wrapped in
 * runWithIo, whose Result the caller receives. Most methods pass their arguments straight through.
 * The two item-lookup methods first check the sign-in state from CommonState and turn any failure
 * into an empty successful list. addToCollection builds on updateCollectionsWithItemId, so its
 * outcome arrives as a nested Result.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.FactResult
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.model.usergraph.ItemCollection
import com.obvibex.io.onappdata.model.usergraph.UserCollection
import com.obvibex.io.onappdata.request.UpdateCollectionsRequest
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.services.UserCollectionService
import io.obvibex.core.extensions.runWithIo
import io.obvibex.onlala.common.CommonState
import javax.inject.Inject

class UserCollectionRepository @Inject constructor (
    val userCollectionService: UserCollectionService
) {
    /**
     * Re-read on every access, so a sign-in change applies from the next call; true only for
     * SignInState.USER.
     */
    private val isLogin: Boolean
        get() = CommonState.signInState.value == SignInState.USER

    suspend fun getCollections(
        modelId: String? = null,
        keyword: String? = null,
        pageSize: Int? = 10,
        pageContext: String? = null
    ): Result<PagingResponse<UserCollection>> {
        // Paging arguments reach the service unchanged; pageSize defaults to 10 here and in
        // getItemOfCollection.
        return runWithIo { userCollectionService.getCollections(modelId, keyword, pageSize, pageContext) }
    }

    suspend fun createCollection(name: String): Result<UserCollection> {
        return runWithIo { userCollectionService.createCollection(name) }
    }

    suspend fun getItemOfCollection(
        id: String,
        pageSize: Int? = 10,
        pageContext: String? = null
    ): Result<FactResult> {
        return runWithIo { userCollectionService.getItemOfCollection(id, pageSize, pageContext) }
    }

    suspend fun getCollection(
        id: String
    ): Result<UserCollection?> {
        return runWithIo { userCollectionService.getCollection(id) }
    }

    suspend fun addItemsToCollection(
        collectionId: String,
        modelDetails: List<FactDetail>
    ): Result<Boolean> {
        return runWithIo { userCollectionService.addItemsToCollection(collectionId, modelDetails) }
    }

    // Failures are reported as an empty list rather than an error
    suspend fun getCollectionsByItem(id: String): Result<List<String>> =
        runWithIo {
            // A signed-out user skips the service call entirely and gets a successful empty list.
            if (!isLogin) emptyList() else userCollectionService.getCollectionsByItem(id)
        }.let {
            if (it.exceptionOrNull() != null) Result.success(emptyList()) else it
        }


    suspend fun getCollectionsByItemIds(ids: List<String>): Result<List<ItemCollection>> =
        runWithIo {
            // Same sign-in check and failure handling as getCollectionsByItem, applied to a batch
            // of item ids.
            if (!isLogin) emptyList() else userCollectionService.getCollectionsByItemIds(ids)
        }.let {
            if (it.exceptionOrNull() != null) Result.success(emptyList()) else it
        }

    suspend fun addToCollection(
        modelId: String,
        collectionId: String?,
        modelDetail: FactDetail
    ): Result<Result<Boolean>> {
        // The outer Result comes from this runWithIo and the inner one from
        // updateCollectionsWithItemId, so callers must unwrap both levels to see a service
        // failure.
        return runWithIo {
            // A null collectionId becomes an empty set, so ("m1", null, detail) sends a request
            // with no added and no removed ids.
            updateCollectionsWithItemId(modelId, modelDetail, setOfNotNull(collectionId))
        }
    }

    suspend fun removeItemFromDefaultCollection(id: String, force: Boolean = false
    ): Result<Boolean> =
        runWithIo { userCollectionService.removeItemFromDefaultCollection(id, force) }

    suspend fun updateCollectionsWithItemId(
        id: String,
        modelDetail: FactDetail,
        addedCollectionIds: Set<String> = setOf() ,
        removedCollectionIds: Set<String> = setOf(),
    ): Result<Boolean> {
        return runWithIo {
            // Sets hold each id at most once before they become the request's lists; with the
            // defaults both lists are empty.
            val request = UpdateCollectionsRequest(
                addedCollectionIds = addedCollectionIds.toList(),
                removedCollectionIds = removedCollectionIds.toList(),
                modelDetail = modelDetail
            )
            userCollectionService.updateCollectionsWithItemId(id, request)
        }
    }

    suspend fun deleteCollection(
        id: String
    ): Result<Unit> =
        runWithIo { userCollectionService.deleteCollection(id) }
}
