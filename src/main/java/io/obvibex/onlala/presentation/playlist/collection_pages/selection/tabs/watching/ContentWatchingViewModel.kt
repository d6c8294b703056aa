/*
 * Adapts the watching content list for selection. It starts in select mode, loads pages of facts
 * from the repository by fact and model type, and merges each page into the data it holds. Every
 * selection change is forwarded, tagged WATCHING, to the shared selection holder.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching

import com.obvibex.io.onappdata.model.PagingInfo
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistDataItem
import io.obvibex.onlala.presentation.playlist.adapter.ViewMode
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase
import io.obvibex.onlala.presentation.playlist.base.UserGraphDataHolder
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionSharing
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.SelectedType
import io.obvibex.onlala.presentation.playlist.watching.WatchingContentViewModel
import javax.inject.Inject

class ContentWatchingViewModel @Inject constructor(
    private val factRepository: FactRepository,
    private val collectionSelectionSharing: CollectionSelectionSharing,
    playlistShareDataUseCase: PlaylistShareDataUseCase
) : WatchingContentViewModel(
    factRepository = factRepository,
    playlistShareDataUseCase = playlistShareDataUseCase
) {

    init {
        // Switches the inherited view mode to SELECT as soon as the model is created.
        _viewMode.value = ViewMode.SELECT
    }

    override suspend fun searchUserGraphs(
        keywords: String?,
        pageContext: String?
    ): Result<Pair<PagingInfo, UserGraphDataHolder>> {
        // Paging is driven by the page context, and the result's paging info and fact list are
        // repackaged into the pair the base class expects.
        return factRepository.searchFacts(
            factType = factType,
            modelType = modelType,
            pageContext = pageContext
        ).map {
            Pair(
                first = it.pagingInfo,
                second = UserGraphDataHolder(facts = it.data)
            )
        }
    }

    override fun handleDataResponse(
        keywords: String?,
        isReload: Boolean,
        dataHolder: UserGraphDataHolder
    ): ApiData<UserGraphDataHolder> {
        // Later pages are appended to the data already held; if nothing is held yet, the new page
        // becomes the data as it is.
        return if (!isReload) {
            ApiData.Success(
                data = _userGraphData?.appendData(dataHolder = dataHolder) ?: dataHolder
            )
        } else if (!dataHolder.isNotEmpty()) {
            ApiData.Failed(error = emptyError)
        } else {
            ApiData.Success(data = dataHolder)
        }
    }

    override fun selectUserGraph(playlistItem: PlaylistDataItem<*>?) {
        super.selectUserGraph(playlistItem)
        // Once the base class has updated the selection, the full current selection is published
        // under the WATCHING tag.
        collectionSelectionSharing.postValue(
            selectedType = SelectedType.WATCHING,
            data = selectedItems.value
        )
    }
}
