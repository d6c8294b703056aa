/*
 * Holds the item list for a similar-items strip and pages it in from ItemRepository. bindLayout
 * must come first: it stores the query and seeds the list from the query's initial page, and
 * loadMoreItems does nothing until then. Each further page is fetched with the query's tags,
 * excluded ids and the last page context. While that fetch runs, a Loading entry sits at the end
 * of the list.
 */
package io.obvibex.onlala.presentation.widgets.layout.similar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.constant.FormatContent
import io.obvibex.onlala.domain.models.ListItem
import io.obvibex.onlala.domain.repositories.ItemRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

class SimilarItemViewModel @Inject constructor(
    private val itemRepository: ItemRepository
) : ViewModel() {

    lateinit var itemQuery: SimilarItemQuery

    private val _items: MutableStateFlow<List<ListItem<Item>>> = MutableStateFlow(listOf())
    val items: StateFlow<List<ListItem<Item>>> = _items

    /**
     * Guards against starting a second page request while one is still running.
     */
    private var isLoading: Boolean = false

    private var pagingInfo: PagingInfo =
        PagingInfo(false)

    fun bindLayout(itemQuery: SimilarItemQuery) {
        this.itemQuery = itemQuery

        viewModelScope.launch {
            val items = itemQuery.initialItems.data
            // An empty initial page leaves both the list and pagingInfo unchanged. Otherwise
            // excluded ids are dropped; for example, ids a, b, c with b excluded give [a, c].
            if (items.isNotEmpty()) {
                _items.value = items
                    .mapNotNull {
                        if (itemQuery.excludedIds.contains(it.id)) {
                            null
                        } else {
                            ListItem.ItemData(it)
                        }
                    }
                pagingInfo = itemQuery.initialItems.pagingInfo
            }
        }
    }

    fun loadMoreItems() {
        if (!this::itemQuery.isInitialized) return

        if (pagingInfo.hasNextPage && !isLoading) {
            isLoading = true
            viewModelScope.launch {
                _items.value += listOf(ListItem.Loading())
                val result = itemRepository.getRelatedContent(
                    tagIds = this@SimilarItemViewModel.itemQuery.tags,
                    excludedIds = itemQuery.excludedIds,
                    pageContext = pagingInfo.pageContext,
                    formatContents = listOf(
                        FormatContent.NON_SERIES,
                        FormatContent.SERIES
                    )
                ).onSuccess {
                    // Only a successful page advances pagingInfo, so after a failure the same page
                    // context is tried again on the next scroll.
                    pagingInfo = it.pagingInfo
                }.getOrElse {
                    // A failure is logged and becomes an empty result; the current pagingInfo is
                    // kept.
                    Timber.e(it)
                    ItemResult()
                }
                // Drops the Loading entry by keeping only ItemData, then appends the new
                // non-excluded items. For example, [A, B, Loading] plus [C, D] with D excluded
                // becomes [A, B, C].
                _items.value = _items.value
                    .filterIsInstance<ListItem.ItemData<Item>>() +
                        result.data
                            .mapNotNull {
                                if (itemQuery.excludedIds.contains(it.id)) {
                                    null
                                } else {
                                    ListItem.ItemData(it)
                                }
                            }
                isLoading = false
            }
        }
    }
}
