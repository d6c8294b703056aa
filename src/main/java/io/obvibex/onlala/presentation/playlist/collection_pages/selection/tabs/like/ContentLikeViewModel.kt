/*
 * Provides the liked-items tab of collection selection by reusing LikeContentViewModel. It starts
 * in SELECT mode, loads liked facts page by page using the inherited factType and modelType, and
 * posts each selection change to CollectionSelectionSharing under LIKE. Pages are merged as in the
 * collection tab: a follow-up page is appended, and a reload either replaces the data or fails
 * with emptyError.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like

import com.obvibex.io.onappdata.model.PagingInfo

import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistDataItem
import io.obvibex.onlala.presentation.playlist.adapter.ViewMode
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase
import io.obvibex.onlala.presentation.playlist.base.UserGraphDataHolder
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionSharing
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.SelectedType
import io.obvibex.onlala.presentation.playlist.like.LikeContentViewModel

import javax.inject.Inject

class ContentLikeViewModel @Inject constructor(
    factRepository: FactRepository,
    private val collectionSelectionSharing: CollectionSelectionSharing,
    playlistShareDataUseCase: PlaylistShareDataUseCase
) : LikeContentViewModel(factRepository, playlistShareDataUseCase) {

    init {
        // The mode is set during construction, so this tab needs no initData call before it shows
        // selection controls.
        _viewMode.value = ViewMode.SELECT
    }

    override fun selectUserGraph(playlistItem: PlaylistDataItem<*>?) {
        super.selectUserGraph(playlistItem)
        // Posts after the parent updates selectedItems, so the shared value includes this change.
        collectionSelectionSharing.postValue(SelectedType.LIKE, selectedItems.value)
    }

    override suspend fun searchUserGraphs(
        keywords: String?,
        pageContext: String?
    ): Result<Pair<PagingInfo, UserGraphDataHolder>> {
        // The keywords are not sent, so the results are not filtered by search text.
        return factRepository.searchFacts(
            factType = factType,
            modelType = modelType,
            pageContext = pageContext
        )
            .map { result ->
                result.pagingInfo to UserGraphDataHolder(result.data)
            }
    }

    override fun handleDataResponse(
        keywords: String?,
        isReload: Boolean,
        dataHolder: UserGraphDataHolder
    ): ApiData<UserGraphDataHolder> {
        return if (!isReload) {
            // With no data held yet, the incoming page becomes the data.
            val data = _userGraphData?.appendData(dataHolder) ?: dataHolder
            ApiData.Success(data)
        } else {
            // An empty reload is reported as Failed(emptyError), not as an empty list.
            if (dataHolder.isNotEmpty()) {
                ApiData.Success(dataHolder)
            } else ApiData.Failed(emptyError)
        }
    }
}
