/*
 * Keeps the item rows shown for one home layout and keeps them in step with paging and reminder
 * state. bindLayout takes a LayoutData and ignores it when its lastSynced matches the bound one.
 * Otherwise it uses the items the layout already carries or fetches the first page through
 * loadFirstPageItems. loadMoreItems then appends later pages using the stored pagingInfo, and a
 * shared isLoading flag stops both loaders from starting while a request is in flight. For
 * tall-grid layouts with a signed-in user, item rows carry an ItemState from the reminder use
 * case, both when loaded and whenever remindingIds emits.
 */
package io.obvibex.onlala.presentation.widgets.layout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.constant.LayoutType
import com.obvibex.io.onappdata.model.constant.SignInState
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.ItemState
import io.obvibex.onlala.domain.models.ListItem
import io.obvibex.onlala.domain.repositories.ItemRepository
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.domain.usecases.ItemRemindUseCase
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.presentation.home.HomeItem
import io.obvibex.onlala.presentation.home.LayoutData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

class LayoutViewModel @Inject constructor(
    private val itemRepository: ItemRepository,
    private val itemRemindUseCase: ItemRemindUseCase,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {
    /**
     * Set before a request starts and cleared when it ends; both loaders return early while it is
     * true.
     */
    private var isLoading = false
    private val _items = MutableStateFlow<List<ListItem<Item>>>(emptyList())
    val items: StateFlow<List<ListItem<Item>>> get() = _items

    private val _layoutData = mutableStateFlow<LayoutData>()
    val layoutData = _layoutData.asStateFlow()

    private val _showLoading = MutableStateFlow(false)
    val showLoading = _showLoading.asStateFlow()

    private val _error = mutableStateFlow<AppErrors>()
    val error = _error.asStateFlow()

    val toast = itemRemindUseCase.toast

    /**
     * Replaced after every first-page success and every next-page attempt; loadMoreItems reads its
     * hasNextPage and pageContext.
     */
    private var pagingInfo: PagingInfo = PagingInfo(false)

    init {
        viewModelScope.launch {
            // Only ItemData rows get a new state looked up by id; Loading and SeeMore rows pass
            // through, and nothing changes unless shouldIncludeRemindData holds when the emission
            // arrives.
            itemRemindUseCase.remindingIds.collectValue(this) { reminding ->
                if (shouldIncludeRemindData) {
                    _items.value = _items.value.map {
                        if (it is ListItem.ItemData) {
                            it.copy(state = ItemState(reminding[it.data.id]))
                        } else it
                    }
                }
            }
        }
    }


    /**
     * A tall grid uses 9, a short layout 7, and any other type, including no bound layout yet,
     * uses 10.
     */
    private val loadPageSize
        get() = when (_layoutData.data?.layout?.layoutType) {
            LayoutType.VERTICAL_TALL_GRID -> 9
            LayoutType.SHORT -> 7
            else -> 10
        }

    internal val shouldIncludeRemindData: Boolean
        get() = layoutData.data?.layout?.layoutType == LayoutType.VERTICAL_TALL_GRID &&
            CommonState.signInState.value == SignInState.USER

    val notificationEnable: Boolean
        get() = preferencesRepository.notificationEnabled

    fun bindLayout(data: LayoutData) {
        viewModelScope.launch {
            // A matching lastSynced returns before any state changes, so rebinding the same layout
            // neither reloads nor resets the rows.
            if (_layoutData.data?.lastSynced == data.lastSynced) return@launch
            val isFirstLoad = _layoutData.data == null

            // For TOP_TEN the items are rebuilt as an ItemResult holding only the data list; if
            // data is not a HomeItem.LayoutItem the cast yields null and the bind is dropped.
            val updatedData = if (data.layout.layoutType == LayoutType.TOP_TEN) {
                // top ten layouts reuse the items they already carry instead of loading them
                (data as? HomeItem.LayoutItem)?.copy(
                    layout = data.layout.copy(items = ItemResult(data = data.layout.items.data)),
                )
            } else {
                data
            }
            if (updatedData == null) return@launch

            _layoutData.postValue(updatedData)
            // Carried items become rows directly, without reminder state; an empty list falls back
            // to loadFirstPageItems, which shows the spinner only on the first bind. A short
            // layout with 10 items gives 7 item rows plus SeeMore, and one with exactly 7 gives no
            // SeeMore.
            updatedData.layout.items.data.takeIf { it.isNotEmpty() }?.let { data ->
                val result = if (isShortLayout && data.isNotEmpty() && data.size > 7) {
                    data.take(7).map { ListItem.ItemData(it) } + listOf(ListItem.SeeMore<Item>())
                } else data.map { ListItem.ItemData(it) }
                _items.value = result
            } ?: loadFirstPageItems(isFirstLoad)
        }
    }

    fun loadFirstPageItems(
        showLoading: Boolean = true,
    ) {
        val data = layoutData.data ?: return
        if (isLoading) return
        isLoading = true
        _showLoading.value = showLoading
        // Clears any earlier error before the new request.
        _error.value = StateData.Empty()
        viewModelScope.launch {
            itemRepository.getItems(
                layoutId = data.layout.id,
                pageSize = loadPageSize,
            ).onFailure { e ->
                _error.postValue(e.toAppError)
                _showLoading.value = false
                isLoading = false
            }.onSuccess { data ->
                _showLoading.value = false
                isLoading = false
                pagingInfo = data.pagingInfo
                val items = toListItem(data.data)
                // Here a short layout gets SeeMore after any non-empty page, unlike bindLayout,
                // which adds it only above seven items.
                _items.value = if (isShortLayout) {
                    if (items.isNotEmpty()) items + listOf(ListItem.SeeMore()) else items
                } else items
                // An empty page leaves the list empty and reports AppErrors.EMPTY.
                if (items.isEmpty()) {
                    _error.postValue(AppErrors.EMPTY)
                }
            }
        }
    }

    fun loadMoreItems() {
        val data = layoutData.data ?: return
        // Short layouts never page; more items are reached through their SeeMore row.
        if (pagingInfo.hasNextPage && !isLoading && !isShortLayout) {
            isLoading = true
            viewModelScope.launch {
                // A Loading row is shown at the end while the next page is fetched.
                _items.value += listOf(ListItem.Loading())
                // On failure the default result has no items and keeps the current pagingInfo, so
                // a later call retries the same pageContext.
                val result = itemRepository.getItems(
                    layoutId = data.layout.id,
                    pageSize = loadPageSize,
                    pageContext = pagingInfo.pageContext,
                ).getOrDefault(ItemResult(pagingInfo = pagingInfo))
                pagingInfo = result.pagingInfo
                // Keeping only ItemData rows removes the Loading placeholder before the new rows
                // are appended.
                _items.value = _items.value
                    .filterIsInstance<ListItem.ItemData<Item>>() + toListItem(result.data)
                isLoading = false
            }
        }
    }

    /**
     * Runs on the default dispatcher; the rows update later through the remindingIds collector in
     * init.
     */
    fun toggleRemind(item: Item) = viewModelScope.launchInDefault {
        itemRemindUseCase.toggleRemind(item)
    }

    private val isShortLayout: Boolean
        get() = layoutData.data?.layout?.layoutType == LayoutType.SHORT

    private suspend fun toListItem(data: List<Item>) =
        if (data.isEmpty() || !shouldIncludeRemindData) {
            data.map { ListItem.ItemData(it) }
        } else {
            // One lookup covers every id, skipping the cache, and it uses the first item's
            // formatContent for all of them.
            val reminding = itemRemindUseCase.getReminding(
                formatContent = data.first().formatContent,
                withCache = false,
                isRemindEpisode = false,
                ids = *data.map { it.id }.toTypedArray(),
            )
            data.map {
                ListItem.ItemData(
                    data = it,
                    state = ItemState(reminding[it.id] ?: false),
                )
            }
        }
}
