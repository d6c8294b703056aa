/*
 * Keeps paged reel-series search results for one keyword and turns them into list rows. init
 * stores the first page and the keyword, then loadMore requests the next page of six from the
 * stored page context and appends its items. results re-emits the row list whenever the results or
 * the loading flag change.
 */
package io.obvibex.onlala.presentation.search.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.request.PageContentRequest
import com.obvibex.io.onappdata.response.SearchContentResponse

import io.obvibex.core.domain.models.stateData
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.domain.repositories.SearchRepository
import io.obvibex.onlala.presentation.search.reels.SearchItem

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MoreSearchReelSeriesResultViewModel @Inject constructor(
    private val searchRepository: SearchRepository
) : ViewModel() {


    private val _reelsResults = mutableStateFlow<SearchContentResponse>()
    val reelsResults = _reelsResults.asStateFlow()

    /**
     * True while one page request runs; it blocks overlapping loads and adds the loading row.
     */
    private var isLoadingMore = MutableStateFlow(false)

    var keyword: String = ""
        private set

    fun init(initial: SearchContentResponse, keyword: String) {
        this.keyword = keyword

        _reelsResults.postValue(initial)
        loadMore()
    }

    fun loadMore() = viewModelScope.launch {
        // Nothing is fetched while a request runs or when hasNextPage is false or unknown, and the
        // flag is set before the request suspends.
        if (isLoadingMore.value || _reelsResults.data?.hasNextPage != true) {
            return@launch
        }
        isLoadingMore.update { true }
        searchRepository.searchCrossContent(
            keyword,
            listOf(
                PageContentRequest(
                    setOf(FormatContent.REEL_SERIES),
                    _reelsResults.data?.pageContext
                )
            ),
            pageSize = 6
        ).onSuccess {
            // Only the first response is used: its page context and hasNextPage replace the old
            // ones while its items are appended, so 6 held plus 6 new gives 12.
            it.firstOrNull()?.let { res ->
                _reelsResults.postValue(
                    res.copy(
                        items = (_reelsResults.data?.items ?: emptyList()) + res.items
                    )
                )
            }
        }
        isLoadingMore.update { false }
    }

    /**
     * Each row holds up to three items, so 7 items give rows of 3, 3 and 1, and a Loading row
     * follows while a page loads.
     */
    val results = combine(_reelsResults, isLoadingMore) { data, isLoadingMore ->
        ArrayList<SearchItem>().apply {
            // Three reels per row
            data.stateData?.items?.chunked(3)?.forEach {
                add(SearchItem.GroupContent(it, false))
            }
            if (isLoadingMore) {
                add(SearchItem.Loading)
            }
        }.toList()
    }
}
