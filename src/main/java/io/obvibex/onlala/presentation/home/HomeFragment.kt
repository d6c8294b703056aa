/*
 * Shows a home page of menu layouts in a RecyclerView driven by HomeViewModel, with
 * pull-to-refresh, paging, an error view and a top bar whose background fades in over a tall
 * spotlight. collectFlows ties the view model's flows and the sign-in state to the list, the
 * refresh spinner and the error view. reload decodes the Menu that HomeExtra stored in the
 * arguments and asks the view model for that menu's layouts. Adapter clicks come back through
 * onItemClicked and onClicked and lead to a detail screen, the upcoming dialog, a bottom sheet or
 * tracking calls. hasSpotlightAtTop is shared by the padding logic and the scroll fade.
 */
package io.obvibex.onlala.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.Menu
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.constant.LayoutType
import com.obvibex.io.onappdata.model.constant.ScoringAction
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.NavigationExtra
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.collectState
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.goToActivity
import io.obvibex.core.extensions.isEnabledInteraction
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.base.Reloadable
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.databinding.FragmentHomeBinding
import io.obvibex.onlala.domain.helper.PermissionNotificationController
import io.obvibex.onlala.domain.models.tracking_source_context.ItemWatchNowSourceContext
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.extensions.onlala.handleAction
import io.obvibex.onlala.extensions.onlala.isUpcoming
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.setupSwipeRefresh
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.reel.upcoming.UpcomingReelDialogFragment
import io.obvibex.onlala.presentation.search.CombineSearchActivity
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottom
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionsBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.referral.ReferralCodeDialogFragment
import io.obvibex.onlala.tracking.TrackingGateway
import io.obvibex.onlala.utils.TrackingUtils
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(), Reloadable, OnItemClickListener {

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    /**
     * The permission result is not read; whatever the user chooses, the callback only tries the
     * one-time referral dialog.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        showReferralCode()
    }

    /**
     * Being lazy, requireActivity is only called on first use, which is in onViewCreated after the
     * fragment is attached.
     */
    private val notificationController by lazy {
        PermissionNotificationController(WeakReference(requireActivity())) {}
    }

    /**
     * The same adapter instance outlives view recreation, because onDestroyView only calls
     * onParentViewDestroy on it.
     */
    internal val homePageAdapter by lazy { HomePageAdapter(this) }
    /**
     * The lambda reads viewModel only when a load-more fires, so creating the listener eagerly
     * does not touch the view model.
     */
    internal val loadMoreListener = LoadMoreScrollListener(onLoadMore = { viewModel.loadMoreItems() })

    internal val viewModel by viewModels<HomeViewModel>()

    // True when there are no items yet or the first layout is a tall background spotlight
    internal val hasSpotlightAtTop: Boolean
        get() {
            // Reads the current list, so the answer changes whenever homeItems is replaced; an
            // empty list counts as a spotlight, which keeps the top margin at 0.
            val item = viewModel.homeItems.value.firstOrNull()
            return item == null ||
                (item as? HomeItem.LayoutItem)?.layout?.layoutType == LayoutType.BACKGROUND_TALL_SPOTLIGHT
        }

    /**
     * Stores the menu as JSON under "FRAGMENT_EXTRA_DATA"; reload reads the same key, so the two
     * must match.
     */
    data class HomeExtra(val menu: Menu) : NavigationExtra {
        override fun args() = bundleOf(
            "FRAGMENT_EXTRA_DATA" to Json.encodeToString(menu)
        )
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment does not reselect its spotlight.
        if (!isHidden) {
            homePageAdapter.reselectSpotlight()
        }
        // Scheduled 500 ms later on the view's handler; if there is no view, nothing is scheduled.
        view?.postDelayed({ viewModel.refreshLayoutWatching() }, 500)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(inflater, container, false)

    override suspend fun collectFlows(scope: CoroutineScope) {
        // Every sign-in state emission refetches the current menu.
        CommonState.signInState.collectValue(scope) {
            reload()
        }
        viewModel.apply {
            homeItems.collectValue(scope) { items ->
                updateContentPadding()
                // A non-empty list that becomes empty detaches the adapter and layout manager
                // instead of submitting an empty list; the next non-empty emission reattaches
                // them.
                if (homePageAdapter.itemCount > 0 && items.isEmpty()) {
                    binding.rcvHomepage.adapter = null
                    binding.rcvHomepage.layoutManager = null
                    homePageAdapter.onParentViewDestroy()
                } else {
                    if (binding.rcvHomepage.adapter == null) {
                        binding.rcvHomepage.layoutManager = LinearLayoutManager(context)
                        binding.rcvHomepage.adapter = homePageAdapter
                    }
                    homePageAdapter.submitList(items)
                }
            }
            loadMoreState.collectValue(scope) { isLoadingMore ->
                if (!isLoadingMore) {
                    // Only the false emission is acted on, telling the scroll listener that the
                    // pending page load has ended.
                    loadMoreListener.onLoadFinished()
                }
            }
            contentLoading.collectValue(scope) { isLoading ->
                binding.swipeRefresh.isRefreshing = isLoading
            }
            fetchErrorFlow.collectState(scope) { state ->
                binding.errorView.apply {
                    // The error view is visible for every state except Empty; the details come
                    // from fetchErrorFlow.data rather than the collected state.
                    isVisible = state !is StateData.Empty
                    fetchErrorFlow.data?.let { data ->
                        updateError(data)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Also set in the homeItems collector, because that collector can detach the adapter
            // and layout manager.
            rcvHomepage.layoutManager = LinearLayoutManager(context)
            rcvHomepage.adapter = homePageAdapter
            rcvHomepage.addOnScrollListener(loadMoreListener)
            rcvHomepage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The fade applies only with a spotlight at the top; otherwise
                    // updateContentPadding keeps the alpha at 1.
                    if (!hasSpotlightAtTop) return
                    // When position 0 is not laid out, for example after scrolling far past it,
                    // the alpha keeps its last value.
                    val vh = recyclerView.findViewHolderForAdapterPosition(0) ?: return
                    val height = vh.itemView?.height ?: 0
                    if (height > 0) {
                        // Fade in the top bar background as the first item scrolls away
                        val offsetInContent =
                            recyclerView.computeVerticalScrollOffset() + recyclerView.paddingTop
                        binding.vTopBarBehind.alpha =
                            (offsetInContent.toFloat() / height).coerceIn(0f, 1f)
                    }
                }
            })
            btnSearch.setThrottleClickListener {
                context?.goToActivity(CombineSearchActivity::class)
            }
            errorView.setOnActionButtonClicked { reload() }
            // The spinner is placed at the top bar height so that it appears below the bar.
            swipeRefresh.setupSwipeRefresh(
                positionCircleProcess = resources.getDimensionPixelSize(R.dimen.topbar_height)
            ) {
                reload()
            }
            ivLogo.setThrottleClickListener { reload() }
        }

        // Runs on every view creation; the launcher callback then decides whether the referral
        // dialog shows.
        notificationController.requestNotificationPermission(
            preferencesRepository.notificationEnabled,
            requestPermissionLauncher,
            false
        )
    }

    override fun reload() {
        // A decoding failure is logged and treated like missing arguments, and a menu with a null
        // id is skipped as well, so in either case nothing is fetched.
        arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Menu>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.id?.let {
            // Scrolls to the top before refetching, so the refreshed layouts are seen from the
            // start.
            binding.rcvHomepage.smoothScrollToPosition(0)
            viewModel.fetchLayoutOfMenu(it, true)
        }
    }

    override fun onDestroyView() {
        // The adapter is notified before super tears down the view.
        homePageAdapter.onParentViewDestroy()
        super.onDestroyView()
    }

    override fun onReOpened() {
        super.onReOpened()
        homePageAdapter.reselectSpotlight()
    }

    override fun onHidden() {
        homePageAdapter.onHidden()
        super.onHidden()
    }

    override fun onItemClicked(
        item: Item,
        actionType: ItemActionType,
        inLayout: Layout?,
    ) {
        when (actionType) {
            ItemActionType.ITEM_CLICK -> {
                // Without a layout, the view model's endlessLayout is used both for tracking and
                // for choosing between the dialog and the detail screen.
                goToDetailScreen(item, inLayout ?: viewModel.endlessLayout)
                // A click score is recorded for every item click, whatever the item type.
                OnAppData.recommendationService.addScore(item.id, ScoringAction.CLICK_ITEM)
            }

            ItemActionType.WATCH -> {
                // The layout is tracked only when known; non-Reel items are tracked but open
                // nothing, while a Reel opens at its episode.
                inLayout?.let { TrackingUtils.trackHomeItemSelect(item, it) }
                TrackingGateway.contentWatchNowClicked(
                    item = item,
                    sourceContext = ItemWatchNowSourceContext.HOMEPAGE_SCREEN
                )
                (item as? Reel)?.run {
                    ReelSeriesDetailActivity.openDetail(requireContext(), this, episode)
                }
            }

            ItemActionType.MORE -> {
                showMoreBottomDialog(item)
            }

            else -> {}
        }
    }

    override fun onClicked(actionType: ItemActionType) {
        // Only SEE_MORE_ITEMS is handled, and only when the host is MainActivity.
        when (actionType) {
            ItemActionType.SEE_MORE_ITEMS -> {
                (activity as? MainActivity)?.navigateToShort()
            }

            else -> {}
        }
    }

    private fun showMoreBottomDialog(item: Item) {
        Timber.d("showMoreBottomDialog ${item.title}")
        // With isEnabledInteraction the sheet offers four actions; otherwise share and copy are
        // dropped.
        val actions = listOf(
            ActionBottom.MORE_INFO,
            ActionBottom.DELETE_WATCHING,
            ActionBottom.SHARE,
            ActionBottom.COPY_CLIPBOARD,
        ).takeIf { isEnabledInteraction } ?: listOf(
            ActionBottom.MORE_INFO,
            ActionBottom.DELETE_WATCHING,
        )
        val extra = ActionsBottomDialogFragment.Extra(
            item.title.orEmpty(),
            actions
        )
        ActionsBottomDialogFragment.showDialog(
            childFragmentManager,
            extra
        ) { actionBottom ->
            when (actionBottom) {
                // No layout is passed here, so no select tracking runs and only item.isUpcoming
                // chooses between the dialog and the detail screen.
                ActionBottom.MORE_INFO -> goToDetailScreen(item)
                ActionBottom.DELETE_WATCHING -> {
                    // Deleting from watching is left to the view model, which then supplies the
                    // updated list through homeItems.
                    viewModel.deleteWatchingItem(item)
                }

                else -> item.handleAction(actionBottom, context)
            }
        }
    }

    private fun goToDetailScreen(
        item: Item,
        inLayout: Layout? = null,
    ) {
        inLayout?.let { TrackingUtils.trackHomeItemSelect(item, it) }
        // Items in a VERTICAL_TALL_GRID layout always get the upcoming dialog, even when not
        // upcoming; non-Reel items do nothing in either branch.
        if (inLayout?.layoutType == LayoutType.VERTICAL_TALL_GRID || item.isUpcoming) {
            (item as? Reel)?.apply {
                UpcomingReelDialogFragment.show(childFragmentManager, this)
            }
        } else {
            (item as? Reel)?.apply {
                ReelSeriesDetailActivity.openDetail(requireContext(), this)
            }
        }
    }

    internal fun updateContentPadding() {
        val height = binding.vTopBarBehind.height
        // Before layout the bar height is 0, so the margin stays 0. Example: a 56 px bar with a
        // regular first layout gives swipeRefresh a top margin of 56 and a fully opaque bar.
        val top = if (height > 0 && !hasSpotlightAtTop) {
            height
        } else {
            0
        }
        binding.swipeRefresh.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = top
        }
        if (!hasSpotlightAtTop) {
            binding.vTopBarBehind.alpha = 1f
        }
    }

    private fun showReferralCode() {
        // The flag is cleared before showing, so the dialog appears at most once for the stored
        // preference.
        if (preferencesRepository.referralCodeFirstTime) {
            preferencesRepository.referralCodeFirstTime = false
            ReferralCodeDialogFragment.show(requireActivity(), false, true)
        }
    }

    override fun adjustMarginAvoidStatusBarOverlap(top: Int) {
        // An inset of 0 leaves the current margin as it is.
        if (top == 0) return
        binding.llTopBarHome.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = top
        }
    }
}
