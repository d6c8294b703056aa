/*
 * Shows the full list of reel search results for one keyword, page by page. The launch extra is a
 * JSON string that decodes to Extra, and it seeds the view model with the first response and the
 * keyword. Scrolling triggers viewModel.loadMore. Each list the view model emits goes to the
 * adapter, and once that list is applied the scroll listener is told loading finished. Tapping a
 * result opens the detail screen with the current paging state.
 */
package io.obvibex.onlala.presentation.search.more

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.response.SearchContentResponse
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.domain.models.stateData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.databinding.ActivityMoreSearchResultBinding
import io.obvibex.onlala.extensions.setupView
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment
import io.obvibex.onlala.presentation.search.reels.ReelSearchResultListener
import io.obvibex.onlala.presentation.search.reels.ReelsSearchAdapter
import io.obvibex.onlala.utils.TrackingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@AndroidEntryPoint
class MoreSearchReelSeriesResultActivity : Hilt_MoreSearchReelSeriesResultActivity(),
	ReelSearchResultListener {
	private lateinit var binding: ActivityMoreSearchResultBinding

	private val viewModel: MoreSearchReelSeriesResultViewModel by viewModels()

	/**
	 * Lazy gives one shared instance, so the listener added to the RecyclerView is the same one
	 * later told onLoadFinished.
	 */
	private val onLoadMore: LoadMoreScrollListener by lazy {
		LoadMoreScrollListener(
			onLoadMore = {
				viewModel.loadMore()
			},
		)
	}

	override fun safeOnCreate(savedInstanceState: Bundle?) {
		binding = ActivityMoreSearchResultBinding.inflate(layoutInflater)
		setContentView(binding.root)

		binding.rcvSearchResult.apply {
			layoutManager = LinearLayoutManager(context)
			adapter = ReelsSearchAdapter()
			itemAnimator = null

			addOnScrollListener(onLoadMore)
		}

		// If the extra is missing or fails to decode, the error is only printed: init is never
		// called and the top bar keeps no title.
		extraDataStr()?.let { value ->
			try {
				json.decodeFromString<Extra>(value)
			} catch (e: Exception) {
				e.printStackTrace()
				null
			}
		}?.let {
			viewModel.init(it.initial, it.keyword)
			binding.layoutTopBar.setupView(it.keyword) { finish() }
		}
	}

	override suspend fun collectFlows(scope: CoroutineScope) {
		// The safe cast skips submission if the adapter is not a ReelsSearchAdapter.
		viewModel.results.collectValue(scope) {
			(binding.rcvSearchResult.adapter as? ReelsSearchAdapter)?.submitList(it) {
				// Runs in submitList's commit callback, so loading is only marked finished after
				// the new list is applied.
				onLoadMore.onLoadFinished()
			}
		}
	}

	override fun openDetail(reel: Reel, isEpisode: Boolean) {
		TrackingUtils.trackSearchSelectResultItem(reel)

		// stateData can be null, and then detail gets no page context and an empty initial list;
		// filterIsInstance drops any non-Reel items.
		val reelResults = viewModel.reelsResults.value.stateData
		ReelSeriesDetailActivity.openDetail(
			this,
			reel,
			searchParams = ReelMediaFragment.SearchParams(
				keyword = viewModel.keyword,
				pageContext = reelResults?.pageContext,
				pageSize = 6,
				false,
			),
			initialReels = reelResults?.items?.filterIsInstance<Reel>() ?: emptyList(),
		)
	}

	/**
	 * JSON payload decoded from the launch extra string.
	 */
	@Serializable
	data class Extra(
		val initial: SearchContentResponse,
		val keyword: String,
	)

	override fun onSeeMoreReelResult() = Unit
}
