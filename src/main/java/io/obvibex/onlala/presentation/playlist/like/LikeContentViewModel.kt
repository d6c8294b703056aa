/*
 * Backs the liked-content screen by sending search and delete requests to the fact repository,
 * always with the liked fact type and the reel-series model type. Search results become paging
 * info plus a data holder for the base view model. Deletion targets the keys of the current
 * selection.
 */
package io.obvibex.onlala.presentation.playlist.like

import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.presentation.playlist.base.BaseContentViewModel
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase
import io.obvibex.onlala.presentation.playlist.base.UserGraphDataHolder
import javax.inject.Inject

open class LikeContentViewModel @Inject constructor(
    internal val factRepository: FactRepository,
    playlistShareDataUseCase: PlaylistShareDataUseCase
) : BaseContentViewModel(playlistShareDataUseCase) {

    /**
     * This property is not open, so a subclass that overrides modelType still searches and deletes
     * only liked facts.
     */
    protected val factType: FactType
        get() = FactType.LIKED

    override val modelType: FactModelType
        get() = FactModelType.REEL_SERIES

    override suspend fun deleteSelectedUserGraph(): Result<Boolean> {
        // Only the keys of the selection map are sent, and its values are ignored here.
        return factRepository.deleteFactNotAll(selectedItems.value.keys.toList(), factType, modelType)
    }

    override suspend fun searchUserGraphs(
        keywords: String?,
        pageContext: String?
    ): Result<Pair<PagingInfo, UserGraphDataHolder>> {
        return factRepository.searchFacts(
            keyword = keywords,
            pageContext = pageContext,
            factType = factType,
            modelType = modelType
        ).map {
            // Result.map leaves a failed search untouched, so the error reaches the caller
            // unchanged.
            Pair(it.pagingInfo, UserGraphDataHolder(it.data))
        }
    }
}
