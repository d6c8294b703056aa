/*
 * Builds the home screen list for one menu. fetchLayoutOfMenu loads the menu's layouts and turns
 * each into a HomeItem.LayoutItem, filling the continue-watching layout with the user's watching
 * reels. It keeps the last news-feed layout aside as endlessLayout and publishes the list through
 * homeItems. loadMoreItems then pages that layout, adding its items as two-per-row ReelNewsFeed
 * entries and using pagingInfo and loadMoreState to track progress. deleteWatchingItem and
 * refreshLayoutWatching keep the continue-watching row current, and loadMoreItems does nothing
 * until a fetch has set endlessLayout.
 */
package io.obvibex.onlala.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.Vod
import com.obvibex.io.onappdata.model.constant.FactType
import com.obvibex.io.onappdata.model.constant.LayoutType

import dagger.hilt.android.lifecycle.HiltViewModel

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.domain.repositories.ItemRepository
import io.obvibex.onlala.domain.repositories.MenuRepository
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.extensions.onlala.getPriority
import io.obvibex.onlala.extensions.onlala.isEpisode

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    val menuRepository: MenuRepository,
    val itemRepository: ItemRepository,
    val factRepository: FactRepository
) : ViewModel() {

    /**
     * Set by fetchLayoutOfMenu and sent with every page request; it stays null until the first
     * fetch.
     */
    private var menuId: String? = null
    /**
     * Holds the last GRID_NEWSFEED layout from the latest fetch; while it is null, loadMoreItems
     * loads nothing.
     */
    var endlessLayout: Layout? = null
        private set
    /**
     * Starts with hasNextPage true so the first page is requested; each successful page replaces
     * it, and a refresh resets it.
     */
    private var pagingInfo = PagingInfo(hasNextPage = true)
    private val _homeItems = MutableStateFlow<List<HomeItem>>(emptyList())
    val homeItems = _homeItems.asStateFlow()

    /**
     * Stays true while a page request runs, so it also blocks overlapping loadMoreItems calls.
     */
    private val _loadMoreState = MutableStateFlow(false)
    val loadMoreState = _loadMoreState.asStateFlow()

    private val _fetchErrorFlow = mutableStateFlow<AppErrors>()
    val fetchErrorFlow = _fetchErrorFlow.asStateFlow()

    /**
     * Starts true so the screen shows loading before the first fetch finishes.
     */
    private val _contentLoading = MutableStateFlow(true)
    val contentLoading = _contentLoading.asStateFlow()

    companion object {
        private val NEWSFEED_LAYOUT_TYPE = LayoutType.GRID_NEWSFEED
    }

    fun loadMoreItems() {
        if (_loadMoreState.value)
            return

        // Set before the coroutine starts so that a second call made during the request returns
        // early; each path below sets it back to false.
        _loadMoreState.value = true

        // A local copy keeps the non-null check valid inside the coroutine even if a later fetch
        // replaces the property.
        val endlessLayout = this.endlessLayout
        if (pagingInfo.hasNextPage == true && endlessLayout != null) {
            viewModelScope.launch {
                _homeItems.value += listOf(HomeItem.Loading) // show loading indicator
                val pageContext = pagingInfo.pageContext
                val olderResult = itemRepository.getItems(
                    layoutId = endlessLayout.id, pageContext = pageContext, menuId = menuId
                ).getOrElse {
                    // On failure the placeholder is removed and pagingInfo is left unchanged, so
                    // the next call asks for the same page again.
                    _homeItems.value = _homeItems.value.filterNot { item -> item is HomeItem.Loading }
                    _loadMoreState.value = false
                    return@launch
                }
                pagingInfo = olderResult.pagingInfo

                // Example: five items at indices 0 to 4 form rows 0, 1 and 2, holding [a,b], [c,d]
                // and [e]; the last row gets a null secondItem.
                val homeItemsWithoutLoading = _homeItems.value.filterNot { it is HomeItem.Loading }
                // group items into rows of two, keyed by row number
                val olderItems = olderResult.data
                    .withIndex().groupBy({ it.index / 2 }, { it.value })
                    .entries.sortedBy { it.key }
                // isFirstItem is true only for row 0 of a page that directly follows a LayoutItem,
                // so the header appears only where the feed begins. Later pages follow
                // ReelNewsFeed rows, so they get false.
                val newItems =
                    olderItems.map { (row, reel) -> HomeItem.ReelNewsFeed(
                        firstItem = reel.first(),
                        secondItem = reel.getOrNull(1),
                        layoutTitle = endlessLayout.localisedName,
                        isFirstItem =
                        // check if new layout and is first row, then show header
                        (homeItemsWithoutLoading.lastOrNull() is HomeItem.LayoutItem) && row == 0
                    ) }

                // combine homeItemsWithoutLoading + new items
                _homeItems.value = homeItemsWithoutLoading + newItems
                _loadMoreState.value = false
            }
        } else {
            _loadMoreState.value = false
        }
    }

    /**
     * Without refresh, pagingInfo and the old list stay in place until the new layouts replace the
     * list.
     */
    fun fetchLayoutOfMenu(menuId: String, refresh: Boolean = false) {
        viewModelScope.launch {
            this@HomeViewModel.menuId = menuId
            _contentLoading.value = true
            if (refresh) {
                pagingInfo = PagingInfo(true)
                _homeItems.value = emptyList()
            }
            // On failure, only the loading flag and the error change; the current list is kept.
            menuRepository.getLayoutOfMenu(menuId)
                .onFailure { _contentLoading.value = false ; _fetchErrorFlow.postValue(it.toAppError) }.onSuccess { layouts ->
                    val newHomeItems = layouts.mapNotNull { layout ->

                        when (layout.layoutType) {
                            // Watching reels replace the layout's items; the layout is dropped when there are none
                            LayoutType.SHORT_CONTINUE_TO_WATCH -> {
                                // The watching facts are fetched again for every continue-watching
                                // layout in the result.
                                val watchingReels = fetchWatchingFact()
                                if (watchingReels.isNullOrEmpty()) {
                                    null
                                } else {
                                    HomeItem.LayoutItem(
                                        layout = layout.copy(
                                            items = ItemResult(
                                                data = watchingReels
                                            )
                                        )
                                    )
                                }
                            }

                            // Ignore last NEWSFEED_LAYOUT_TYPE and assigned to endlessLayout var
                            NEWSFEED_LAYOUT_TYPE -> null
                            else -> {
                                HomeItem.LayoutItem(layout)
                            }
                        }
                    }.sortedByDescending { it.layout.layoutType?.getPriority() }
                    // If several news-feed layouts arrive, only the last one is paged; all of them
                    // are left out of the list.
                    endlessLayout = layouts.findLast { it.layoutType == NEWSFEED_LAYOUT_TYPE }
                    _homeItems.value = newHomeItems
                    // An empty list posts AppErrors.EMPTY; otherwise the previous error is
                    // cleared.
                    if (_homeItems.value.isEmpty()) _fetchErrorFlow.postValue(AppErrors.EMPTY) else _fetchErrorFlow.value = StateData.Empty()
                    _contentLoading.value = false
                }

        }

    }

    fun deleteWatchingItem(item: Item) = viewModelScope.launch {
        // An episode with a seriesRef is deleted by its series id, and any other item by its own
        // id.
        val deleteId = if (item is Vod && item.isEpisode && item.seriesRef != null) {
            item.seriesRef!!
        } else item.id

        // The row is refreshed only when the repository reports true.
        factRepository.deleteTimeWatched(deleteId).onSuccess { success ->
            if(success == true) refreshLayoutWatching()
        }
    }

    fun refreshLayoutWatching() = viewModelScope.launch {
        // This runs only when the row is already present, so a removed row returns only after a
        // new fetchLayoutOfMenu.
        if (_homeItems.value.any {
            it is HomeItem.LayoutItem && it.layout.layoutType == LayoutType.SHORT_CONTINUE_TO_WATCH
        }) {
            val items = fetchWatchingFact()
            val homeItems = _homeItems.value.toMutableList()
            val index = homeItems.indexOfFirst {
                it is HomeItem.LayoutItem && it.layout.layoutType == LayoutType.SHORT_CONTINUE_TO_WATCH
            }
            // The index is checked again because the list can change while fetchWatchingFact is
            // suspended.
            if (index < 0) return@launch
            if (!items.isNullOrEmpty()) {
               val item = homeItems[index] as HomeItem.LayoutItem
                homeItems[index] = HomeItem.LayoutItem(item.layout.copy(items = ItemResult(data = items)))
            } else {
                // An empty result removes the row instead of showing an empty layout.
                homeItems.removeAt(index)
            }

            _homeItems.value = homeItems
        }
    }

    /**
     * A failed fetch yields an empty list. Results are sorted newest first by lastModified, and
     * entries whose modelDetail is not a Reel are dropped.
     */
    private suspend fun fetchWatchingFact(): List<Reel>? = factRepository.fetchFacts(
        factType = FactType.WATCHING,
    ).getOrDefault(emptyList()).sortedByDescending {
        it.lastModified
    }.map {
        it.modelDetail as? Reel
    }.mapNotNull { it }
}
