/*
 * Supplies pages of the user's collections to the shared playlist content logic. The base view
 * model calls searchUserGraphs with an optional keyword and paging token. This class fetches the
 * matching page from the user collection repository and wraps its items in a UserGraphDataHolder
 * together with the paging info. COLLECTION_EMPTY is the error it gives for an empty list.
 */
package io.obvibex.onlala.presentation.playlist.collection

import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.UserCollectionRepository
import io.obvibex.onlala.presentation.playlist.base.BaseContentViewModel
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase
import io.obvibex.onlala.presentation.playlist.base.UserGraphDataHolder
import javax.inject.Inject

class CollectionContentViewModel @Inject constructor(
    private val userCollectionRepository: UserCollectionRepository,
    playlistShareDataUseCase: PlaylistShareDataUseCase
) : BaseContentViewModel(playlistShareDataUseCase) {
    override val emptyError: AppErrors = AppErrors.COLLECTION_EMPTY

    private val factType: FactType
        get() = FactType.UNKNOWN

    override val modelType: FactModelType
        get() = FactModelType.UNKNOWN

    override suspend fun searchUserGraphs(
        keywords: String?,
        pageContext: String?
    ): Result<Pair<PagingInfo, UserGraphDataHolder>> {
        // A failed Result passes through map unchanged. On success, a page of, say, 20 collections
        // and its paging info becomes the pair (pagingInfo, holder with those 20 collections).
        return userCollectionRepository.getCollections(keyword = keywords, pageContext = pageContext).map {
            it.pagingInfo to UserGraphDataHolder(collections = it.data)
        }
    }

    /**
     * Returns success(true) directly, without calling the repository.
     */
    override suspend fun deleteSelectedUserGraph(): Result<Boolean> {
        return Result.success(true)
    }
}
