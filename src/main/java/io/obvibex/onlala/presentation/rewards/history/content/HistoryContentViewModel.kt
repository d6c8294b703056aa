/*
 * Loads one tab's loyalty history a page at a time and publishes it as a StateFlow of HistoryItem
 * lists, with a month header placed before each run of entries from the same month. Calling
 * initial stores the tab and forces a reload; later calls to getRewardHistories without reload
 * append the next page, using the paging context returned by the previous successful response.
 * Each new entry is compared with the month of the entry before it, so a header is added only when
 * the month changes, even across page boundaries. A load that yields no items at all is published
 * as a Failed state that carries an empty-history error.
 */
package io.obvibex.onlala.presentation.rewards.history.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.loyalty.LoyaltyHistory

import io.obvibex.core.extensions.getToMonthYear
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.presentation.rewards.history.HistoryItem
import io.obvibex.onlala.presentation.rewards.history.HistoryTab
import io.obvibex.onlala.presentation.rewards.history.timestamp
import io.obvibex.onlala.utils.DateTime

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HistoryContentViewModel @Inject constructor(private val rewardRepository: RewardRepository) :
        ViewModel() {
    private val _historyDetailsFlow =
            MutableStateFlow<ApiData<List<HistoryItem>>>(ApiData.Loading())
    val historyDetailsFlow: StateFlow<ApiData<List<HistoryItem>>> = _historyDetailsFlow.asStateFlow()

    /**
     * Paging cursor from the last successful response; reload resets it to a fresh PagingInfo, and
     * its hasNextPage decides whether a non-reload call fetches anything.
     */
    private var pageInfo = PagingInfo()
    private var tab: HistoryTab = HistoryTab.ALL

    /**
     * Must run before plain paging calls, since the tab chooses the action and sources sent to the
     * repository; until then the ALL tab is used.
     */
    fun initial(tab: HistoryTab) {
        this.tab = tab

        getRewardHistories(true)
    }

    /**
     * Returns the launched Job, so callers can wait for or cancel the fetch.
     */
    fun getRewardHistories(
        reload: Boolean = false
    ): Job =
            viewModelScope.launchInDefault {
                // A non-reload call does nothing while the state is still Loading, which covers a
                // first load in progress, or when the last response reported no next page; a
                // reload always goes through.
                if ((_historyDetailsFlow.value is ApiData.Loading<*> || !pageInfo.hasNextPage) &&
                                !reload
                )
                        return@launchInDefault

                // Clears the shown list and starts again from the first page, so
                // updateHistoriesData begins with an empty list instead of appending.
                if (reload) {
                    _historyDetailsFlow.value = ApiData.Loading()
                    pageInfo = PagingInfo()
                }

                rewardRepository
                        .getRewardHistories(
                                pageSize = 10,
                                action = tab.actionType,
                                sources = tab.sources,
                                pageContext = pageInfo.pageContext
                        )
                        .onFailure {
                            // A failure replaces the state only when no items are shown yet; if a
                            // later page fails, the current list stays and pageInfo is unchanged,
                            // so the next call asks for the same page again.
                            if (_historyDetailsFlow.value.data.isNullOrEmpty())
                                    _historyDetailsFlow.value = ApiData.Failed(it.toAppError)
                        }
                        .onSuccess { response ->
                            updateHistoriesData(response.data)
                            // The cursor is updated only after the items are merged, so a failed
                            // request leaves it where it was.
                            pageInfo = response.pagingInfo
                        }
            }

    private fun updateHistoriesData(remoteHistories: List<LoyaltyHistory>) {
        // Builds on whatever list is published now, so each successful page is added to the end of
        // the items already shown.
        val currentData = historyDetailsFlow.value.data?.toMutableList() ?: mutableListOf()
        // Seeds the comparison with the month of the last item already shown, so a page that
        // continues the same month gets no repeated header; for example, a list ending in March
        // followed by a page starting in March adds no header until an April entry appears.
        var simpleDateLastItem: String? = currentData.lastOrNull()?.timestamp?.getToMonthYear()

        remoteHistories.forEachIndexed { index, rewardHistories ->
            // Month of the previous entry, used to decide whether a new month header is needed
            simpleDateLastItem =
                    when (index) {
                        0 -> simpleDateLastItem
                        else -> remoteHistories.getOrNull(index - 1)?.createdAt?.getToMonthYear()
                    }

            currentData.addAll(generateHeaderHistoryItem(simpleDateLastItem, rewardHistories))
        }

        // An empty combined list becomes a Failed CustomError with the no-history title and
        // empty-data icon, so the screen shows an empty state instead of Success with an empty
        // list.
        _historyDetailsFlow.value =
                currentData.toList().takeIf { it.isNotEmpty() }?.let {
                    ApiData.Success(it)
                }
                        ?: ApiData.Failed(
                                AppErrors.CustomError(
                                        "",
                                        title = R.string.no_history_yet,
                                        icon = R.drawable.ic_empty_data
                                )
                        )
    }

    /**
     * Returns one or two items: an optional month header, followed by the detail item.
     */
    private fun generateHeaderHistoryItem(
        simpleDateItemBefore: String?,
        rewardHistory: LoyaltyHistory
    ): List<HistoryItem> {
        val listItem = mutableListOf<HistoryItem>()
        // Months are compared using the getToMonthYear key, while the header text is formatted
        // separately for the device language; a null previous month always produces a header.
        if (simpleDateItemBefore != rewardHistory.createdAt.getToMonthYear())
                listItem.add(
                        HistoryItem.HeaderHistoryItem(
                                DateTime.formatMonthYearLocale(
                                        rewardHistory.createdAt,
                                        OnAppData.getDeviceLanguage()
                                )
                        )
                )
        listItem.add(HistoryItem.DetailHistoryItem(rewardHistory))

        return listItem
    }
}
