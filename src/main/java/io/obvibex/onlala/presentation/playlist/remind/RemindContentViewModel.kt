/*
 * Backs the remind playlist screen on top of BaseContentViewModel, covering facts of the two
 * remind types under the reel-series model type. Search asks the repository for both types in one
 * call and wraps each page for the base class. Deletion splits the current selection by fact type,
 * issues one repository delete per type and merges the two results into one.
 */
package io.obvibex.onlala.presentation.playlist.remind

import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType

import io.obvibex.core.extensions.zip
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.presentation.playlist.adapter.takePlaylistItem
import io.obvibex.onlala.presentation.playlist.base.BaseContentViewModel
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase
import io.obvibex.onlala.presentation.playlist.base.UserGraphDataHolder

import javax.inject.Inject

import kotlinx.coroutines.coroutineScope

class RemindContentViewModel @Inject constructor(
    private val factRepository: FactRepository,
    playlistShareDataUseCase: PlaylistShareDataUseCase
) : BaseContentViewModel(playlistShareDataUseCase) {
    private fun getFactTypes() = listOf(FactType.REMIND, FactType.REMIND_EPISODE)

    override val modelType = FactModelType.REEL_SERIES

    /**
     * The paging info is passed through unchanged, and the page's items are wrapped in a
     * UserGraphDataHolder.
     */
    override suspend fun searchUserGraphs(
        keywords: String?,
        pageContext: String?
    ): Result<Pair<PagingInfo, UserGraphDataHolder>> = factRepository.searchFacts(
        keywords,
        factTypes = getFactTypes(),
        modelType = modelType,
        pageContext = pageContext
    ).map { it.pagingInfo to UserGraphDataHolder(it.data) }

    override suspend fun deleteSelectedUserGraph(): Result<Boolean> {
        // Only keys whose playlist item has type REMIND land here; an entry with no playlist item
        // or another type lands in neither list and is not deleted.
        val remindItem =
            selectedItems.value.entries.mapNotNull { if (it.value.takePlaylistItem()?.factType == FactType.REMIND) it.key else null }
        val remindEpisodeItem =
            selectedItems.value.entries.mapNotNull { if (it.value.takePlaylistItem()?.factType == FactType.REMIND_EPISODE) it.key else null }
        // This stays success(true) unless the merge callback replaces it.
        var result: Result<Boolean> = Result.success(true)
        // The job from zip is joined before result is read, so the callback's assignment is
        // visible at the return.
        coroutineScope {
            zip(
                { factRepository.deleteFactNotAll(remindItem, FactType.REMIND, modelType) },
                {
                    factRepository.deleteFactNotAll(
                        remindEpisodeItem,
                        FactType.REMIND_EPISODE,
                        modelType
                    )
                }
            ) { res1, res2 ->
                // The first failure wins; otherwise the first result is kept
                result = if (res2.isFailure && res1.isSuccess) {
                    res2
                } else {
                    res1
                }
            }
        }.join()
        return result
    }
}
