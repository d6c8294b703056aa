/*
 * Loads the items of one bound home layout, marks which of them are followed, and exposes the
 * list, a loading flag and errors as StateFlows. bindLayout stores the layout and calls
 * loadFirstPageItems. The loaded list is merged with the followed ids by mapFollowFact. The init
 * collector calls mapFollowFact again whenever fetchFactData or toggleVODFollow changes
 * _followIds.
 */
package io.obvibex.onlala.presentation.widgets.layout.highlight_tall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.Item

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.ItemState
import io.obvibex.onlala.domain.models.ListItem
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.domain.repositories.ItemRepository
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.presentation.home.HomeItem
import io.obvibex.onlala.utils.TrackingUtils

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class LayoutHighlightTallViewModel @Inject constructor(
    private val factRepository: FactRepository,
    private val itemRepository: ItemRepository
) : ViewModel() {

    /**
     * Set when a load starts and cleared on success or failure; while it is true,
     * loadFirstPageItems returns without starting another request.
     */
    private var isLoading = false

    var layoutData: HomeItem.LayoutItem? = null
        private set

    private val _items = MutableStateFlow<List<ListItem<Item>>>(emptyList())
    val items: StateFlow<List<ListItem<Item>>> = _items

    private val _showLoading = MutableStateFlow(false)
    val showLoading = _showLoading.asStateFlow()

    private val _error = mutableStateFlow<AppErrors>()
    val error = _error.asStateFlow()

    private val _followIds = MutableStateFlow<List<String>>(emptyList())

    init {
        viewModelScope.launch {
            _followIds.collectLatest {
                mapFollowFact(it)
            }
        }
    }

    fun bindLayout(data: HomeItem.LayoutItem) {
        viewModelScope.launch {
            // Skip reloading when the same layout sync is bound again
            if (layoutData != null && layoutData?.lastSynced == data.lastSynced)
                return@launch

            // Only the first bind shows the loading indicator; a later bind with a different
            // lastSynced reloads without it.
            val isFirstTime = layoutData == null
            layoutData = data
            loadFirstPageItems(isFirstTime)
        }
    }

    fun loadFirstPageItems(showLoading: Boolean = true) {
        // Returns early when no layout is bound or a load is already running, so requests never
        // overlap.
        val layoutId = layoutData?.layout?.id?.takeIf { !isLoading } ?: return
        isLoading = true
        _showLoading.value = showLoading
        _error.value = StateData.Empty()
        viewModelScope.launch {
            itemRepository.getItems(layoutId = layoutId).onSuccess {
                _showLoading.value = false
                isLoading = false

                _items.value = it.data.map { item -> ListItem.ItemData(item) }
                // The new list was built with default item state, so the current follow ids are
                // applied again here.
                mapFollowFact(_followIds.value)
                if (_items.value.isEmpty()) {
                    // A successful but empty result is reported as EMPTY, so the screen can show
                    // its empty state.
                    _error.postValue(AppErrors.EMPTY)
                }
            }.onFailure { throwable ->
                _error.postValue(throwable.toAppError)

                _showLoading.value = false
                isLoading = false
            }
        }
    }

    fun toggleVODFollow(item: Item) = viewModelScope.launch {
        // Edits a copy and assigns a new list, so the StateFlow emits and the init collector
        // remaps the follow flags.
        val followIds = _followIds.value.toMutableList()
        val isFollowed = followIds.contains(item.id)
        if (!isFollowed) {
            factRepository.followItem(item)
            followIds.add(item.id)
        } else {
            factRepository.unfollowItem(item.id)
            followIds.remove(item.id)
        }
        _followIds.value = followIds

        // The second argument is the new follow state; for example, an item that was not followed
        // is tracked with true.
        TrackingUtils.trackVODToggleFollow(item, !isFollowed)
    }

    private fun mapFollowFact(followIds: List<String>) {
        // Drops every entry that is not ItemData and gives each ItemData a fresh ItemState that
        // carries only isFollow.
        _items.value = _items.value.mapNotNull {
            if (it is ListItem.ItemData) {
                it.copy(
                    state = ItemState(
                        isFollow = followIds.contains(
                            it.data.id
                        )
                    )
                )
            } else {
                null
            }
        }
    }

    fun fetchFactData(items: List<Item>? = null) = viewModelScope.launch {
        factRepository.getFollowingItemIds(
            ids = items?.map { it.id } ?: _items.value.mapNotNull {
                if (it is ListItem.ItemData) it.data?.id else null
            }).onSuccess {
            // A failed lookup leaves the previous ids in place, and so the previous follow flags.
            _followIds.value = it
        }
    }
}
