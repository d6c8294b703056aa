/*
 * Lists the items of one collection in a collection-selection tab, loading pages from
 * UserCollectionRepository and reporting each selection change to CollectionSelectionSharing. Call
 * initData first: it stores the collection id that every page request uses and chooses the error
 * shown when the list is empty. Each fetched page goes through handleDataResponse. A follow-up
 * page is appended to the data already held, while a reload either replaces that data or fails
 * with the chosen empty error.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection

import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.constant.FactModelType

import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.UserCollectionRepository
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistDataItem
import io.obvibex.onlala.presentation.playlist.adapter.ViewMode
import io.obvibex.onlala.presentation.playlist.base.BaseContentViewModel
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase
import io.obvibex.onlala.presentation.playlist.base.UserGraphDataHolder
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.CollectionSelectionSharing
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.SelectedType

import javax.inject.Inject

class ContentCollectionViewModel @Inject constructor(
    private val userCollectionRepository: UserCollectionRepository,
    private val collectionSelectionSharing: CollectionSelectionSharing,
    private val playlistShareDataUseCase: PlaylistShareDataUseCase
) : BaseContentViewModel(playlistShareDataUseCase) {

    override val modelType: FactModelType
        get() = FactModelType.UNKNOWN

    override val emptyError: AppErrors
        get() = collectionEmpty

    /**
     * Stays COLLECTION_DETAIL_EMPTY until initData picks a value; emptyError reads it on every
     * access, so later calls to initData take effect.
     */
    private var collectionEmpty: AppErrors = AppErrors.COLLECTION_DETAIL_EMPTY

    // The current user's own id identifies their saved collection
    private fun isSavedCollection(id: String) = id == CommonState.getUserId()

    /**
     * Empty until initData runs, and searchUserGraphs sends it unchanged.
     */
    private var collectionId: String = ""

    fun initData(collectionId: String, viewMode: ViewMode) {
        this.collectionId = collectionId
        _viewMode.value = viewMode
        // Examples: in VIEW mode with an id equal to the current user's id this gives
        // SAVED_COLLECTION_DETAIL_EMPTY, and in VIEW mode with any other id it gives
        // COLLECTION_DETAIL_EMPTY; every other mode gives PLAYLIST_EMPTY.
        collectionEmpty = if (viewMode == ViewMode.VIEW && isSavedCollection(collectionId)) {
            AppErrors.SAVED_COLLECTION_DETAIL_EMPTY
        } else if (viewMode == ViewMode.VIEW) {
            AppErrors.COLLECTION_DETAIL_EMPTY
        } else
            AppErrors.PLAYLIST_EMPTY
        // Runs after the id and mode are stored.
        playlistShareDataUseCase.request(true, true)
    }

    override fun selectUserGraph(playlistItem: PlaylistDataItem<*>?) {
        super.selectUserGraph(playlistItem)
        // Posts after the base class has updated selectedItems, so the shared value reflects this
        // tap.
        collectionSelectionSharing.postValue(SelectedType.SAVE_COLLECTION, selectedItems.value)
    }

    override suspend fun searchUserGraphs(
        keywords: String?,
        pageContext: String?
    ): Result<Pair<PagingInfo, UserGraphDataHolder>> {
        // The keywords are ignored; results depend only on the collection id and the paging
        // context.
        return userCollectionRepository.getItemOfCollection(
            collectionId,
            pageContext = pageContext
        )
            .map { result ->
                result.pagingInfo to UserGraphDataHolder(result.data)
            }
    }

    /**
     * Reports success without calling any repository.
     */
    override suspend fun deleteSelectedUserGraph(): Result<Boolean> {
        return Result.success(true)
    }

    override fun handleDataResponse(
        keywords: String?,
        isReload: Boolean,
        dataHolder: UserGraphDataHolder
    ): ApiData<UserGraphDataHolder> {
        return if (!isReload) {
            // If no data is held yet, the new page becomes the whole data set.
            val data = _userGraphData?.appendData(dataHolder)
                ?: dataHolder
            ApiData.Success(data)
        } else {
            // An empty reload becomes Failed(emptyError) rather than an empty success.
            if (dataHolder.isNotEmpty()) ApiData.Success(dataHolder)
            else ApiData.Failed(emptyError)
        }
    }
}
