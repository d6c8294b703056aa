/*
 * Feeds the shared playlist view model with watching REEL_SERIES facts: searches go to the fact
 * repository and come back as paging info plus a data holder, and deletion sends the keys of the
 * current selection.
 */
package io.obvibex.onlala.presentation.playlist.watching

import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.presentation.playlist.base.BaseContentViewModel
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase
import io.obvibex.onlala.presentation.playlist.base.UserGraphDataHolder
import javax.inject.Inject

open class WatchingContentViewModel @Inject constructor(
    private val factRepository: FactRepository,
    playlistShareDataUseCase: PlaylistShareDataUseCase
) : BaseContentViewModel(playlistShareDataUseCase) {

    /**
     * Subclasses can read this but not override it, so every search and delete here uses WATCHING.
     */
    protected val factType = FactType.WATCHING
    override val modelType = FactModelType.REEL_SERIES

    override suspend fun searchUserGraphs(keywords: String?, pageContext: String?): Result<Pair<PagingInfo, UserGraphDataHolder>> {
        return factRepository.searchFacts(
            keywords,
            factType = factType,
            modelType = modelType,
            pageContext = pageContext
        ).map {
            // Only facts are filled in the holder, and paging info passes through unchanged; a
            // failed search stays a failure because map changes only a success.
            Pair(it.pagingInfo, UserGraphDataHolder(facts = it.data))
        }
    }

    override suspend fun deleteSelectedUserGraph(): Result<Boolean> {
        // The selection map's keys are sent as a list; an empty selection sends an empty list.
        return factRepository.deleteFactNotAll(selectedItems.value.keys.toList(), factType, modelType)
    }
}
