/*
 * Hosts one page of a series' episode grid. The page's session goes to its view model, the view
 * model's episode list fills the adapter, and taps are passed to the listener given at creation.
 * The grid's column count is worked out from the list's measured width once it has been laid out.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentEpisodePageBinding
import io.obvibex.onlala.presentation.reelmedia.components.episode.SessionItem
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class EpisodePageFragment :
    Hilt_EpisodePageFragment<FragmentEpisodePageBinding>() {
    companion object {
        private const val MIN_SPAN_SIZE = 5

        /**
         * Session and listener are set straight on the new instance's fields. Both stay null if
         * the fragment is built any other way.
         */
        fun getInstance(
            onItemClickListener: EpisodeAdapter.OnItemClickListener,
            session: SessionItem
        ): EpisodePageFragment {
            val fragment = EpisodePageFragment()
            fragment.session = session
            fragment.onItemClickListener = onItemClickListener
            return fragment
        }
    }

    private lateinit var adapter: EpisodeAdapter
    private var onItemClickListener: EpisodeAdapter.OnItemClickListener? = null
    val viewModel: EpisodePageViewModel by viewModels()
    private var session: SessionItem? = null

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEpisodePageBinding {
        return FragmentEpisodePageBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // With no session the view model is never initialized, and the grid stays empty.
        session?.let(viewModel::initWithSessionItem)
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        // This relies on initView having already assigned the lateinit adapter.
        viewModel.episodeItems.collectValue(scope) { adapter.submitList(it) }
    }

    private fun initView() {
        // Posted so the grid's width is measured before it is read. For example, 1000 px wide with
        // 120 px buttons gives 1000 / 120 - 1 = 7 columns. A 400 px grid gives 2, which is raised
        // to the minimum of 5.
        binding.rcvEpisode.post {
            val buttonWidth = resources.getDimensionPixelSize(R.dimen.button_icon_width)
            val width = (binding.rcvEpisode.width / buttonWidth) - 1
            val spanCount = width.coerceAtLeast(MIN_SPAN_SIZE)
            binding.rcvEpisode.layoutManager = GridLayoutManager(context, spanCount)
        }
        // Clicks read the listener field at tap time, so they are dropped while it is null.
        adapter = EpisodeAdapter {
            onItemClickListener?.onItemClick(it)
        }
        binding.rcvEpisode.adapter = adapter
    }
}
