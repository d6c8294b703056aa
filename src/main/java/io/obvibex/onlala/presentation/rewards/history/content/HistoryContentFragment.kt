/*
 * Shows reward history entries for one history tab in a paged, pull-to-refresh list. The tab comes
 * from a JSON argument and is passed to the view model at data setup. The view model's history
 * flow feeds the list, and each successful emission resets the refresh spinner and the load-more
 * listener. Scrolling near the end, pulling to refresh and retrying after an error all call back
 * into the view model's history loading.
 */
package io.obvibex.onlala.presentation.rewards.history.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.json
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.databinding.FragmentHistoryContentBinding
import io.obvibex.onlala.extensions.setupSwipeRefresh
import io.obvibex.onlala.presentation.rewards.history.HistoryTab
import io.obvibex.onlala.presentation.rewards.history.RewardHistoryActivity
import io.obvibex.onlala.presentation.widgets.HeaderItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@AndroidEntryPoint
class HistoryContentFragment : Hilt_HistoryContentFragment<FragmentHistoryContentBinding>() {
    private val viewModel: HistoryContentViewModel by viewModels()

    private val adapter: VotingHistoryAdapter by lazy {
        VotingHistoryAdapter().also {
            binding.rcvItemHistory.adapter = it
        }
    }

    /**
     * Asks for the next page once scrolling comes within 5 items of the end.
     */
    private val loadMoreScrollListener =
        LoadMoreScrollListener(numOfItemBeforeLoad = 5, onLoadMore = {
            viewModel.getRewardHistories()
        })

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHistoryContentBinding =
        FragmentHistoryContentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initializeData() {
        super.initializeData()
        // Holds an Extra encoded as JSON; a missing or undecodable string leaves extraData null.
        val tag = arguments?.getString("FRAGMENT_EXTRA_DATA")
        val extraData: Extra? = if (tag != null) {
            try {
                json.decodeFromString<Extra>(tag)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        // With no usable argument, the ALL tab is shown.
        val selectedTab = extraData?.tab ?: HistoryTab.ALL

        viewModel.initial(selectedTab)
    }

    private fun initView() {
        binding.rcvItemHistory.adapter = adapter
        binding.rcvItemHistory.addOnScrollListener(loadMoreScrollListener)
        binding.rcvItemHistory.addItemDecoration(HeaderItemDecoration(adapter))
        // A pull also asks the host to refetch the wallet, but only when the host is a
        // RewardHistoryActivity.
        binding.refreshLayout.setupSwipeRefresh {
            (activity as? RewardHistoryActivity)?.fetchUserWallet()
            viewModel.getRewardHistories(true)
        }
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        super.collectFlows(scope)
        // The error retry uses the same call with true as a pull to refresh.
        viewModel.historyDetailsFlow.collectValue(scope) { data ->
            binding.apiDataView.bindData(
                data = data,
                onErrorHandler = { viewModel.getRewardHistories(true) }) {
                adapter.submitList(it)

                binding.refreshLayout.isRefreshing = false

                // Lets the listener know this load is done before it asks for another page.
                loadMoreScrollListener.onLoadFinished()
            }
        }
    }

    /**
     * Sent under the FRAGMENT_EXTRA_DATA argument, so it must stay decodable by json.
     */
    @Serializable
    data class Extra(val tab: HistoryTab) : SerializeExtra()
}
