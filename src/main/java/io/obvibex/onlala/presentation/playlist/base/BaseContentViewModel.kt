/*
 * Loads, pages and edits a selectable list of user graph data, leaving the actual search and
 * delete calls to subclasses. Request parameters from the shared use case are debounced, collected
 * through collectChanged and passed to requestLoadUserGraph, which resets paging on reload and
 * launches fetchUserGraph. Results land in _userGraphDataHolder. playlistItems and topAction are
 * both rebuilt by combining that holder with the view mode and the selected-item map, so every
 * list or toolbar change starts from one of those three flows. Deleting items or returning to view
 * mode clears the selection.
 */
package io.obvibex.onlala.presentation.playlist.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.SignInState
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.collectChanged
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.presentation.playlist.adapter.BottomAction
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistDataItem
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistItem
import io.obvibex.onlala.presentation.playlist.adapter.TopAction
import io.obvibex.onlala.presentation.playlist.adapter.ViewMode
import io.obvibex.onlala.presentation.playlist.adapter.takePlaylistItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class BaseContentViewModel(
    private val playlistShareDataUseCase: PlaylistShareDataUseCase
) : ViewModel() {
    abstract val modelType: FactModelType
    open val emptyError: AppErrors = AppErrors.PLAYLIST_EMPTY
    /**
     * Replaced after every successful search and reset on reload; its pageContext feeds the next
     * search and hasNextPage stops loadMore once false.
     */
    private var pagingInfo = PagingInfo()

    private val _userGraphDataHolder = MutableStateFlow<ApiData<UserGraphDataHolder>>(ApiData.Loading())
    /**
     * Nullable, so callers use safe calls; it is the list that paging appends to and that deletion
     * trims.
     */
    protected val _userGraphData get() = _userGraphDataHolder.value.data

    /**
     * Keyed by item id, so selecting the same id twice keeps one entry.
     */
    private val _selectedItems = MutableStateFlow<Map<String, PlaylistItem>>(mapOf())
    val selectedItems = _selectedItems.asStateFlow()

    protected val _viewMode = MutableStateFlow(ViewMode.VIEW)
    val viewMode = _viewMode.asStateFlow()

    private val _errorFlow: MutableStateFlow<StateData<AppErrors>> = mutableStateFlow()
    val errorFlow = _errorFlow.asStateFlow()

    /**
     * In SELECT mode, 5 loaded items with 5 selected give UNSELECT_ALL, while 4 selected give
     * SELECT_ALL; with no loaded data it is always SELECT_ALL.
     */
    val topAction = combine(viewMode, selectedItems, _userGraphDataHolder) { mode, items, data ->
        if (mode == ViewMode.VIEW) TopAction.EDIT
        else {
            val dataItems = data.data
            if (dataItems != null && items.size == dataItems.getSize()) {
                TopAction.UNSELECT_ALL
            } else TopAction.SELECT_ALL
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, TopAction.EDIT)

    /**
     * Loading and any state other than Failed or Success map to Loading; the selected keys are
     * passed so each item can render its checked state.
     */
    val playlistItems: StateFlow<ApiData<List<PlaylistItem>>> =
        combine(_userGraphDataHolder, _viewMode, selectedItems) { data, mode, selected ->
            when (data) {
                is ApiData.Failed -> ApiData.Failed(data.error)
                is ApiData.Success -> ApiData.Success(
                    data.data.toPlaylistItems(
                        isSelectorMode = mode == ViewMode.SELECT,
                        selectedIds = selected.keys
                    )
                )
                else -> ApiData.Loading()
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, ApiData.Loading())

    init {
        viewModelScope.launch {
            // Calls to request within 500 ms collapse into the last set of parameters before any
            // load starts.
            val requestDataFlow = playlistShareDataUseCase.requestParams
                .debounce(500L)
                .stateIn(viewModelScope, SharingStarted.Lazily, RequestDataHolder())
            requestDataFlow.collectChanged(this) {
                requestLoadUserGraph(it)
            }
        }
    }

    /**
     * A reload with implicit set keeps the current list on screen instead of switching to Loading.
     */
    fun reload(implicit: Boolean) {
        playlistShareDataUseCase.request(implicit = implicit, reload = true)
    }

    fun loadMore() {
        playlistShareDataUseCase.request(implicit = false, reload = false)
    }

    abstract suspend fun searchUserGraphs(
        keywords: String? = null,
        pageContext: String?
    ): Result<Pair<PagingInfo, UserGraphDataHolder>>

    abstract suspend fun deleteSelectedUserGraph(): Result<Boolean>

    /**
     * Toggles by the item's own isSelected flag as rendered rather than by checking the map.
     */
    open fun selectUserGraph(playlistItem: PlaylistDataItem<*>?) {
        if (playlistItem == null) return
        val selectedItems = selectedItems.value.toMutableMap()
        if (playlistItem.isSelected) selectedItems.remove(playlistItem.id)
        else selectedItems[playlistItem.id] = playlistItem
        _selectedItems.value = selectedItems
    }

    fun onTopActionClick() {
        when (topAction.value) {
            TopAction.EDIT -> _viewMode.value = ViewMode.SELECT
            TopAction.SELECT_ALL -> {
                // Only items for which takePlaylistItem returns non-null are selected; if the list
                // is not loaded the selection becomes empty.
                _selectedItems.value = playlistItems.value.data?.mapNotNull {
                    it.takePlaylistItem()
                }?.associateBy { it.id } ?: mapOf()
            }
            else -> resetSelected()
        }
    }

    fun onBottomActionClick(action: BottomAction) {
        when (action) {
            BottomAction.DELETE_ALL -> handleDeleteFact()
            else -> {
                // A null list makes this comparison false, so only a loaded but empty list
                // triggers the implicit reload; that case arises because an empty reload in SELECT
                // mode still yields Success.
                if (_userGraphData?.isNotEmpty() == false)
                    reload(true)
                resetToViewMode()
            }
        }
    }

    private fun handleDeleteFact() {
        viewModelScope.launch {
            val result = deleteSelectedUserGraph()
            result.onSuccess {
                // The selected ids are removed from the local data rather than refetched; nothing
                // is republished when no data is loaded.
                _userGraphData?.remove(selectedItems.value.keys)?.also {
                    _userGraphDataHolder.value = ApiData.Success(it)
                }
                resetSelected()
            }
            result.onFailure {
                // On failure the list and selection are left unchanged and only the converted
                // error is emitted.
                _errorFlow.postValueOnce(it.toAppError)
            }
        }
    }

    fun resetToViewMode() {
        resetSelected()
        _viewMode.value = ViewMode.VIEW
    }

    private fun requestLoadUserGraph(requestParams: RequestDataHolder) {
        // Any sign-in state other than USER skips loading and shows the LOGIN error.
        if (CommonState.signInState.value == SignInState.USER) {
            if (requestParams.reload) {
                resetSelected()
                if (!requestParams.implicit)
                    _userGraphDataHolder.value = ApiData.Loading()
                pagingInfo = PagingInfo(true)
            }
            fetchUserGraph(reload = requestParams.reload, keywords = requestParams.keywords)
        } else {
            _userGraphDataHolder.value = ApiData.Failed(AppErrors.LOGIN)
        }
    }

    private fun fetchUserGraph(keywords: String? = null, reload: Boolean) {
        // A reload always fetches, even when the last page reported no next page.
        if (reload || pagingInfo.hasNextPage) {
            viewModelScope.launch {
                val result = searchUserGraphs(keywords, pagingInfo.pageContext)
                result.onSuccess {
                    val pagingInfo = it.first
                    val responseData = it.second
                    this@BaseContentViewModel.pagingInfo = pagingInfo
                    _userGraphDataHolder.value = handleDataResponse(keywords, reload, responseData)
                }

                result.onFailure {
                    // Keep showing already loaded items when a later request fails
                    if (_userGraphData?.isNotEmpty() == true) return@launch
                    _userGraphDataHolder.value = ApiData.Failed(it.toAppError)
                }
            }
        }
    }

    /**
     * A page that is not a reload is appended to the existing data, or used as-is if none is
     * loaded. On an empty reload, a non-blank keyword gives EMPTY_SEARCH first; otherwise VIEW
     * mode gives emptyError, and SELECT mode returns the empty Success.
     */
    open fun handleDataResponse(
        keywords: String?,
        reload: Boolean,
        dataHolder: UserGraphDataHolder
    ): ApiData<UserGraphDataHolder> {
        return if (!reload) {
            ApiData.Success(_userGraphData?.appendData(dataHolder) ?: dataHolder)
        } else when {
            !dataHolder.isNotEmpty() && keywords.isNotNullOrBlank() -> ApiData.Failed(AppErrors.EMPTY_SEARCH)
            !dataHolder.isNotEmpty() && viewMode.value == ViewMode.VIEW -> ApiData.Failed(emptyError)
            else -> ApiData.Success(dataHolder)
        }
    }

    private fun resetSelected() {
        _selectedItems.value = mapOf()
    }
}
