/*
 * Runs two reel searches for one keyword, one for series and one for episodes, and merges their
 * states into a single list for display. performSearch must be called first, because it sets
 * keyword, which searchReels reads. It hands both searches to zip, whose callback stores each
 * result in its own state flow. results combines those two flows with the loading-more flag to
 * build section items. loadMore appends later episode pages onto the stored episode result and
 * ignores calls while a page is already loading.
 */
package io.obvibex.onlala.presentation.search.reels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.request.PageContentRequest
import com.obvibex.io.onappdata.response.SearchContentResponse

import io.obvibex.core.extensions.zip
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.domain.models.error
import io.obvibex.onlala.domain.repositories.SearchRepository
import io.obvibex.onlala.extensions.toAppError

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

class ReelsSearchResultViewModel @Inject constructor(
    private val searchRepository: SearchRepository
) :
    ViewModel() {

    companion object {
        /**
         * The episode page size of 9 fills three rows of three, since results chunks episodes by
         * 3.
         */
        const val REEL_SEARCH_PAGE_SIZE = 6
        const val REEL_EPISODE_SEARCH_PAGE_SIZE = 9
    }

    private val _reelsResults =
        MutableStateFlow<ApiData<SearchContentResponse>>(ApiData.Loading())
    val reelsResults: StateFlow<ApiData<SearchContentResponse>> = _reelsResults.asStateFlow()

    private val _reelsEpisodeResults =
        MutableStateFlow<ApiData<SearchContentResponse>>(ApiData.Loading())
    val reelsEpisodeResults: StateFlow<ApiData<SearchContentResponse>> = _reelsEpisodeResults.asStateFlow()

    /**
     * True only while loadMore is fetching a page; results reads it to add a trailing loading row
     * under the episodes.
     */
    private var isLoadingMore = MutableStateFlow(false)

    // Failed only when every search failed, loading only while every search is still loading
    val results: Flow<ApiData<List<SearchItem>>> = combine(_reelsResults, _reelsEpisodeResults, isLoadingMore) {
        reels, episodes, isLoadingMore ->

        val states = listOf(reels, episodes)

        when {
            states.all { it is ApiData.Failed } -> {
                // When both searches failed, the series error is reported, with EMPTY_SEARCH as
                // the fallback if it carries none.
                ApiData.Failed(states.first().error ?: AppErrors.EMPTY_SEARCH)
            }
            states.all { it is ApiData.Loading } -> {
                ApiData.Loading()
            }
            else -> {
                val items = mutableListOf<SearchItem>()

                // A Loading or Failed series state, or one with no items, adds no series section.
                reels.data?.takeIf { it.items.isNotEmpty() }?.let {
                    items.add(SearchItem.ContentSection(it))
                }

                val res = episodes.data
                if (res != null && res.items?.isNullOrEmpty() == false) {
                    // The divider appears only when a series section comes before the episodes.
                    if (items.isNotEmpty()) {
                        items.add(SearchItem.Divider)
                    }

                    items.add(SearchItem.Title(R.string.reel_episode))

                    // For example, 9 episodes give three GroupContent rows, and 10 give four, with
                    // one item in the last.
                    res.items.chunked(3).forEach {
                        items.add(SearchItem.GroupContent(it))
                    }

                    if (isLoadingMore) {
                        items.add(SearchItem.Loading)
                    }
                }

                ApiData.Success(items.toList())
            }
        }
    }

    /**
     * Reading this before performSearch throws, so no search may run before it.
     */
    lateinit var keyword: String
        private set

    fun performSearch(keyword: String) {
        this.keyword = keyword

        zip(
            viewModelScope,
            { searchReels() },
            { searchReels(true) },
        ) { reels, episodes ->
            _reelsResults.value = reels
            _reelsEpisodeResults.value = episodes
        }
    }

    fun loadMore() = viewModelScope.launch {
        // Skipping repeat calls stops two fetches from appending the same page twice.
        if(isLoadingMore.value) return@launch

        // Runs only when the episode state holds data with hasNextPage true; null or false does
        // nothing.
        _reelsEpisodeResults.value.data?.hasNextPage?.takeIf { it }?.let {
            isLoadingMore.value = true
            _reelsEpisodeResults.value = searchReels(true, _reelsEpisodeResults.value)
            isLoadingMore.value = false
        }
    }

    private suspend fun searchReels(
        isSearchEpisodes: Boolean = false,
        originalResult: ApiData<SearchContentResponse> = ApiData.Loading()
    ): ApiData<SearchContentResponse> {
        if(originalResult.data?.hasNextPage == false) return originalResult

        val limit =
            if (isSearchEpisodes) REEL_EPISODE_SEARCH_PAGE_SIZE else REEL_SEARCH_PAGE_SIZE

        // On success, the first response, or an empty placeholder, is copied with the old items
        // followed by the new ones. For example, 9 loaded and 9 fetched gives 18, while
        // pageContext and hasNextPage come from the newest page. An empty merge becomes
        // EMPTY_SEARCH. On failure, an earlier Success is kept, so a failed loadMore keeps the
        // items already shown.
        return searchRepository.searchCrossContent(
            keyword, listOf(
                PageContentRequest(
                    formatContents = setOf(
                        FormatContent.REEL_SERIES,
                    ),
                    pageContext = originalResult.data?.pageContext,
                    isEpisode = isSearchEpisodes
                )
            ), pageSize = limit
        )
            .fold(
                onSuccess = {
                    val response = it.firstOrNull() ?: SearchContentResponse(
                        formatContents = setOf(FormatContent.REEL_SERIES)
                    )

                    val mergedItems = (originalResult.data?.items ?: emptyList<Item>()) + response.items
                    if(mergedItems.isNotEmpty()) ApiData.Success(response.copy(items = mergedItems))
                    else ApiData.Failed(AppErrors.EMPTY_SEARCH)
                },
                onFailure = { error ->
                    if (originalResult !is ApiData.Success) ApiData.Failed(error.toAppError)
                    else originalResult
                }
            )
    }

}
