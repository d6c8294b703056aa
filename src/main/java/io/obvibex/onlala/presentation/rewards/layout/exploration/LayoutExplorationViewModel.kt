/*
 * Loads mini apps from the reward repository ten at a time and publishes them as an ApiData state
 * flow. bindLayout starts a request and loadMore requests the next page, but only while the last
 * page reported more. pagingInfo and loadedItems persist between requests, so each new page is
 * merged into everything loaded before. Each request first sets Loading, then sets either Success
 * with the merged list or Failed.
 */
package io.obvibex.onlala.presentation.rewards.layout.exploration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.MiniApp
import com.obvibex.io.onappdata.model.PagingInfo
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.extensions.toAppError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

class LayoutExplorationViewModel @Inject constructor(
    private val rewardRepository: RewardRepository,
) : ViewModel() {

    private val _appItems = MutableStateFlow<ApiData<List<MiniApp>>>(ApiData.Loading())

    val appItems: StateFlow<ApiData<List<MiniApp>>> = _appItems.asStateFlow()

    /**
     * Replaced on every successful page; its pageContext is sent only while hasNextPage is true,
     * otherwise null is sent.
     */
    private var pagingInfo = PagingInfo()

    private var loadedItems = emptyList<MiniApp>()

    fun bindLayout() {
        loadMiniApp()
    }

    private fun loadMiniApp() {
        // Kept apart from the shown state, so already loaded items survive a Loading or Failed
        // state into the merge on success.
        val data = loadedItems

        viewModelScope.launchInDefault {
            // Emitted before every request, including loadMore, so observers see Loading between
            // pages while loadedItems keeps the earlier results.
            _appItems.value = ApiData.Loading()
            val result = rewardRepository.getMiniApps(
                pageSize = 10,
                pageContext = pagingInfo.pageContext.takeIf { pagingInfo.hasNextPage }
            )

            result.onSuccess { value ->
                pagingInfo = value.pagingInfo

                // An empty page is reported as EMPTY; otherwise it is merged into the current list without duplicate ids
                _appItems.value = if (value.data.isNotEmpty()) {
                    // For example, loaded ids [1, 2] plus a page with ids [2, 3] gives [1, 2, 3];
                    // distinctBy keeps the first occurrence.
                    loadedItems = (data + value.data).distinctBy { it.id }
                    ApiData.Success(loadedItems)
                } else {
                    ApiData.Failed(AppErrors.EMPTY)
                }
            }

            result.onFailure { error ->
                _appItems.value = ApiData.Failed(error.toAppError)
            }
        }
    }

    fun loadMore() {
        // Once a page reports no next page, further loadMore calls do nothing.
        if (!pagingInfo.hasNextPage) return
        loadMiniApp()
    }
}
