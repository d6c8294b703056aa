/*
 * Base fragment for one playlist content tab, showing a RecyclerView whose data and modes come
 * from a subclass-supplied BaseContentViewModel. An activity-scoped PlaylistViewModel is shared
 * with the host screen: it carries tab actions, pager swipe state and bottom-bar clicks, and this
 * fragment forwards those clicks to its own view model. collectFlows turns view-model state into
 * view changes: list items reach the adapter through apiDataView, and top action, selection and
 * view mode drive the top bar and the MainActivity bottom bar. Item taps either select entries or
 * open a reel, depending on the view mode.
 */
package io.obvibex.onlala.presentation.playlist.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.io.onappdata.model.constant.FactType
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.collectChanged
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.core.presentation.base.BaseFragment
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.databinding.FragmentPlaylistContentsBinding
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.TabAction
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.domain.models.error
import io.obvibex.onlala.extensions.onlala.isEpisode
import io.obvibex.onlala.extensions.onlala.isUpcomingOnCurrentTime
import io.obvibex.onlala.extensions.setDrawableWithSize
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.setupSwipeRefresh
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.playlist.PlaylistViewModel
import io.obvibex.onlala.presentation.playlist.adapter.BottomAction
import io.obvibex.onlala.presentation.playlist.adapter.OnPlaylistItemClickListener
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistItem
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistItemAdapter
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistLayoutType
import io.obvibex.onlala.presentation.playlist.adapter.TopAction
import io.obvibex.onlala.presentation.playlist.adapter.ViewMode
import io.obvibex.onlala.presentation.playlist.adapter.takeEpisode
import io.obvibex.onlala.presentation.playlist.adapter.takePlaylistItem
import io.obvibex.onlala.presentation.playlist.adapter.takeReel
import io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelDialogFragment
import kotlinx.coroutines.CoroutineScope

abstract class BaseContentFragment : BaseFragment<FragmentPlaylistContentsBinding>(), OnPlaylistItemClickListener {

    internal abstract val viewModel: BaseContentViewModel
    internal val playlistViewModel by activityViewModels<PlaylistViewModel>()

    /**
     * When false, bindViewTopBar shows the create-collection row instead of the top bar, and the
     * playlistItems collector keeps the top bar hidden even when data exists.
     */
    protected open val canEditable: Boolean = true

    internal abstract val layoutType: PlaylistLayoutType

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlaylistContentsBinding {
        return FragmentPlaylistContentsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Because of with(viewModel), unqualified flows such as playlistItems, topAction and viewMode
     * below are members of this fragment's view model.
     */
    override suspend fun collectFlows(scope: CoroutineScope) = with(viewModel) {
            CommonState.signInState.collectChanged(scope) {
                viewModel.reload(false)
            }

           playlistViewModel.tabActionFlow.collectValue(scope) {
                // A value that is not a StateHolder gives a null action, which matches neither
                // entry, so nothing reloads.
                val action = (it as? StateData.StateHolder<TabAction>)?.data
                if (action in listOf(TabAction.REOPEN, TabAction.RELOAD)) {
                    viewModel.reload(true)
                }
            }

            playlistItems.collectValue(scope) {
                // On EMPTY_SEARCH the no-result text shows and apiDataView goes invisible but
                // keeps its layout space; bindData is skipped, so the adapter keeps its previous
                // list.
                binding.tvNoResponseSearch.isVisible = it.error == AppErrors.EMPTY_SEARCH
                binding.apiDataView.isInvisible = it.error == AppErrors.EMPTY_SEARCH
                val data = it.data
                // The top bar shows only for a non-empty list on an editable tab; a null or empty
                // list hides it.
                binding.llTopBar.isVisible = data.isNullOrEmpty().not() && canEditable

                if (it.error != AppErrors.EMPTY_SEARCH) {
                    binding.apiDataView.bindData(
                        data = it,
                        onErrorHandler = {
                            when (it) {
                                is AppErrors.LOGIN -> {
                                    (activity as? MainActivity)?.signIn {

                                    }
                                }

                                is AppErrors.PLAYLIST_EMPTY -> {
                                    // The view mode is reset before leaving, so the tab is not
                                    // still in an edit state on return.
                                    viewModel.resetToViewMode()
                                    (activity as? MainActivity)?.navigateToForYou()
                                }

                                else -> {
                                    // Any other error retries by reloading.
                                    viewModel.reload(false)
                                }
                            }
                        },
                        populateContent = { data ->
                            if (data != null) {
                                // onLoadFinished is reported only after a non-null list is
                                // submitted, pairing each loadMore request with its result.
                                adapter.submitList(data)
                                loadMoreScrollListener.onLoadFinished()
                            }
                        }
                    )
                }
            }

            topAction.collectValue(scope) {
                // The selected-count label is hidden while the top action is EDIT and shown for
                // any other value.
                binding.tvCountSelected.isInvisible = it == TopAction.EDIT

                binding.btnTopAction.setText(it.titleId)
                binding.btnTopAction.setDrawableWithSize(R.dimen.size, it.iconId)
            }

            selectedItems.collectValue(scope) {
                // For example, three selected items format selected_count_info with 3; the bottom
                // bar's negative action is enabled only when at least one item is selected.
                binding.tvCountSelected.text = getString(R.string.selected_count_info, it.size)
                (activity as? MainActivity)?.enableNegativeBottomAction(it.isNotEmpty())
            }

            // Any mode other than VIEW shows the bottom action bar and disables pager swiping, so
            // the user cannot swipe to another tab mid-selection.
            viewMode.collectValue(scope) {
                (activity as? MainActivity)?.showBottomAction(it != ViewMode.VIEW)
                playlistViewModel.enableSwipePager(it == ViewMode.VIEW)
            }

            errorFlow.collectData(scope) {
                // Falls back to a generic message when the error has no message.
                binding.root.showSnackbar(
                    it.message ?: R.string.something_went_wrong
                )
            }

            // Bottom-bar clicks arrive through the shared activity-scoped model and are handled by
            // this tab's view model.
            playlistViewModel.bottomActionFlow.collectData(scope) {
                viewModel.onBottomActionClick(it)
            }
        }

    override fun onItemClicked(item: PlaylistItem, actionType: ItemActionType) {
        when (actionType) {

            ItemActionType.ITEM_CLICK -> {
                // In SELECT mode a tap passes the item's playlist entry to the selection instead
                // of navigating.
                if (viewModel.viewMode.value == ViewMode.SELECT) {
                    viewModel.selectUserGraph(item.takePlaylistItem())
                } else {
                    // Items without a reel are ignored.
                    val reel = item.takeReel() ?: return
                    val episode = item.takeEpisode()
                    val userGraph = item.takePlaylistItem()

                    // A REMIND entry whose reel is upcoming at the current time opens the upcoming
                    // dialog instead of the detail screen.
                    if (userGraph?.factType == FactType.REMIND && reel.isUpcomingOnCurrentTime) {
                        UpcomingReelDialogFragment.show(childFragmentManager, reel)
                    } else {
                        // An episode reel with a seriesRef opens its series; a non-episode reel,
                        // or one without seriesRef, opens by its own id. enableFact is true only
                        // for WATCHING or REMIND_EPISODE, and false when there is no playlist
                        // entry.
                        ReelSeriesDetailActivity.start(
                            requireContext(),
                            reelSeriesId = reel.takeIf { it.seriesRef != null }
                                ?.run { if (reel.isEpisode) reel.seriesRef else null }
                                ?: reel.id,
                            episodeNumber = episode,
                            enableFact = userGraph?.factType in listOf(
                                FactType.WATCHING, FactType.REMIND_EPISODE
                            )
                        )
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Lazy because layoutType is abstract; it is read on first use in setupView, after the
     * subclass has initialised it.
     */
    internal val adapter by lazy { PlaylistItemAdapter(layoutType, this) }
    /**
     * Requests the next page from the view model while scrolling; the playlistItems collector
     * calls onLoadFinished once a page has been submitted.
     */
    internal val loadMoreScrollListener = LoadMoreScrollListener(5) {
        viewModel.loadMore()
    }

    internal open fun setupView() {
        bindViewTopBar()
        // Any scroll state change hides the soft keyboard.
        binding.rcvPlaylistContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (activity as? MainActivity)?.hideSoftKeyboard()
            }
        })
        binding.rcvPlaylistContent.adapter = adapter
        binding.rcvPlaylistContent.addOnScrollListener(loadMoreScrollListener)

        binding.refreshLayout.setupSwipeRefresh {
            // The spinner is stopped at once rather than waiting for the reload to finish.
            binding.refreshLayout.isRefreshing = false
            viewModel.reload(false)
        }

        binding.flContent.setOnClickListener {
            activity?.hideSoftKeyboard()
        }

        // Throttled so rapid taps do not toggle the top action repeatedly.
        binding.btnTopAction.setThrottleClickListener {
            viewModel.onTopActionClick()
        }
    }

    /**
     * Returns true only in VIEW mode; in any other mode it cancels through the same path as the
     * bottom bar's Cancel and returns false.
     */
    fun handleOnBackPressed(): Boolean {
        if (viewModel.viewMode.value == ViewMode.VIEW) {
            return true
        }

        viewModel.onBottomActionClick(BottomAction.CANCEL)
        return false
    }

    private fun bindViewTopBar() {
        // The create-collection row and the top bar are mutually exclusive, chosen by canEditable.
        binding.llCreateCollection.isVisible = canEditable.not()
        binding.llTopBar.isVisible = canEditable
    }

    companion object {
        const val SPAN_COUNT = 3
    }
}
