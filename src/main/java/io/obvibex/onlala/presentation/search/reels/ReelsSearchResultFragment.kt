/*
 * Shows reel search results for a keyword that is read from the fragment arguments as JSON.
 * initializeData starts the search through the view model. collectFlows renders each emitted
 * result into apiDataView, filling the RecyclerView adapter and re-arming the paging listener.
 * Scrolling near the end calls loadMore on the same view model, and connectivity or maintenance
 * errors rerun the search with the keyword. The fragment implements ReelSearchResultListener,
 * whose callbacks open the detail or full-list activities and pass along the view model's keyword
 * and current result page.
 */
package io.obvibex.onlala.presentation.search.reels

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.obvibex.io.onappdata.model.Reel.Reel

import dagger.hilt.android.AndroidEntryPoint

import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.json
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.databinding.FragmentReelsSearchResultBinding
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment
import io.obvibex.onlala.presentation.search.CombineSearchActivity
import io.obvibex.onlala.presentation.search.more.MoreSearchReelSeriesResultActivity
import io.obvibex.onlala.utils.TrackingUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@AndroidEntryPoint
class ReelsSearchResultFragment : Hilt_ReelsSearchResultFragment<FragmentReelsSearchResultBinding>(),
    ReelSearchResultListener {
    private val viewModel: ReelsSearchResultViewModel by viewModels()

    /**
     * Returns null both when the argument is absent and when its JSON fails to decode. The
     * exception is printed and swallowed, so callers simply skip the search.
     */
    private fun getSearchKeyword(): String? {
        return try {
            arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
                json.decodeFromString<CombineSearchActivity.ResultExtra>(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }?.keyword
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentReelsSearchResultBinding =
        FragmentReelsSearchResultBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.rcvSearchResult) {
            layoutManager = LinearLayoutManager(context)
            adapter = ReelsSearchAdapter()
            // With no item animator, rows updated by paging resubmissions change without
            // animation.
            itemAnimator = null

            addOnScrollListener(onLoadMore)
        }
    }

    override fun initializeData() {
        super.initializeData()
        // Without a decodable keyword, no search is requested at all.
        val keyword = getSearchKeyword() ?: return
        viewModel.performSearch(keyword)
    }

    /**
     * Lazy, so onViewCreated and collectFlows use one listener instance and onLoadFinished reaches
     * the same listener that was attached to the RecyclerView.
     */
    private val onLoadMore by lazy {
        LoadMoreScrollListener {
            viewModel.loadMore()
        }
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        viewModel.results.collectValue(scope) { result ->
            binding.apiDataView.bindData(
                data = result,
                onErrorHandler = {
                    // Retry the search on connectivity or maintenance errors
                    when (it) {
                        AppErrors.NO_INTERNET,
                        AppErrors.NO_CONNECTION,
                        AppErrors.MAINTENANCE,
                        -> {
                            // Returning from the bindData lambda only abandons the retry. Any
                            // other error code is left as the view displays it.
                            val keyword = getSearchKeyword() ?: return@bindData
                            viewModel.performSearch(keyword)
                        }

                        else -> Unit
                    }
                },
                populateContent = {
                    (binding.rcvSearchResult.adapter as? ReelsSearchAdapter)?.submitList(it)
                    onLoadMore.onLoadFinished()
                },
            )
        }
    }

    override fun onSeeMoreReelResult() {
        // Only the series results are passed on. Nothing opens if they have not loaded yet or the
        // fragment is detached from its context.
        val reels = viewModel.reelsResults.value.data ?: return
        val context = context ?: return
        val extra = MoreSearchReelSeriesResultActivity.Extra(reels, viewModel.keyword)
        val intent = Intent(context, MoreSearchReelSeriesResultActivity::class.java)
        intent.putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(extra))
        context.startActivity(intent)
    }

    override fun openDetail(reel: Reel, isEpisode: Boolean) {
        // Tracks the reel's random episode for episode taps and the reel itself otherwise. A null
        // episode also falls back to the reel.
        TrackingUtils.trackSearchSelectResultItem(reel.randomEpisode.takeIf { isEpisode } ?: reel)
        val types = if (isEpisode) viewModel.reelsEpisodeResults else viewModel.reelsResults
        val searchResult = types.value.data

        // The count argument is 9 for episode searches and 6 for series searches. initialReels
        // keeps only the Reel items of the matching result list, or is empty before any result
        // exists.
        ReelSeriesDetailActivity.openDetail(
            requireContext(),
            reel,
            searchParams = ReelMediaFragment.SearchParams(
                viewModel.keyword,
                searchResult?.pageContext,
                9.takeIf { isEpisode } ?: 6,
                isEpisode
            ),
            initialReels = searchResult?.items?.mapNotNull { it as? Reel } ?: emptyList()
        )
    }
}
