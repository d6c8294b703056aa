/*
 * Hosts a vertically paged list of reels and episodes: it turns the view model's flows into
 * adapter updates, dialogs and snackbars, and turns taps and player events back into view-model
 * calls. The mode (search results, a studio or hashtag page's shorts, a series detail or the
 * general feed) is picked from the serialized Extra stored in the arguments, and the same Extra
 * picks the source context used for tracking. The companion holds state shared by every instance:
 * currentFragment names the most recently resumed instance, and initialReels carries a list in
 * from the caller and is emptied on destroy. Watch time is kept in durationRecord, and the
 * activity window is marked FLAG_SECURE while the screen is shown. Inside
 * ProfileOrHashTagContentActivity, the paging info and the loaded reels are posted back as a
 * fragment result.
 */
package io.obvibex.onlala.presentation.reelmedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.usergraph.UserCollection
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.domain.models.stateData
import io.obvibex.core.extensions.collectChanged
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectState
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.goToActivity
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.safeShow
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.base.Reloadable
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.databinding.FragmentReelBinding
import io.obvibex.onlala.domain.helper.PermissionNotificationController
import io.obvibex.onlala.domain.models.DurationRecord
import io.obvibex.onlala.domain.usecases.ReelSeriesDetailSharingUseCase
import io.obvibex.onlala.domain.usecases.SendTimeWatchedUseCase
import io.obvibex.onlala.domain.usecases.StatisticToastAction
import io.obvibex.onlala.extensions.applyThemeBackground
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.onlala.handleAction
import io.obvibex.onlala.extensions.onlala.handleToggleRemind
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.home.EventType
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.playlist.collection_pages.bookmark.CollectionBookmarkFragment
import io.obvibex.onlala.presentation.playlist.collection_pages.creation.CollectionCreationFragment
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity
import io.obvibex.onlala.presentation.reel.similar.SimilarReelDialogFragment
import io.obvibex.onlala.presentation.reelmedia.components.dialog.AutoUnlockDialog
import io.obvibex.onlala.presentation.reelmedia.components.dialog.CenterDialog
import io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeDialog
import io.obvibex.onlala.presentation.reelmedia.components.subtitle.SubtitleDialog
import io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottom
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionsBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.report.ReportDialogFragment
import io.obvibex.onlala.tracking.SourceContext
import io.obvibex.onlala.tracking.TrackingGateway
import io.obvibex.onlala.utils.TrackingUtils
import io.obvibex.tracking.OnTracking
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
// The member scrollToPreviousEpisode() shadows the extension of the same name, so the extension
// that performs the scroll is imported under the name the job calls.
import io.obvibex.onlala.presentation.reelmedia.scrollToPreviousEpisode as scrollToPreviousEpisodeJob

/**
 * Many helper objects (handlers, factories, listeners) are built with this instance. Members that
 * they may need are internal rather than private, so code in the same module can reach them.
 */
@AndroidEntryPoint
class ReelMediaFragment : Hilt_ReelMediaFragment<FragmentReelBinding>(),
    Reloadable, OnItemClickListener,
    CollectionBookmarkFragment.CollectionBookmarkCallBack, ReelFragmentDelegate {

    /**
     * Field-injected by Hilt when the fragment attaches. Because it is lateinit, reading it before
     * injection throws.
     */
    @Inject
    lateinit var dataSharing: ReelSeriesDetailSharingUseCase

    @Inject
    lateinit var sendTimeWatchedUseCase: SendTimeWatchedUseCase

    /**
     * Scoped to this fragment and created on first access. The same instance survives
     * configuration changes.
     */
    internal val viewModel: ReelSeriesViewModel by viewModels()
    internal var lastPlayingItem: Item? = null
    /**
     * One record per fragment. It is started in onResume and onReOpened, paused in onPause, and
     * read in onHidden when watched content is tracked.
     */
    internal val durationRecord = DurationRecord()
    /**
     * Holds at most one pending scroll. scrollToPreviousEpisode cancels the old job before
     * launching a new one, and a selected-position change outside the detail activity cancels it.
     */
    internal var scrollToPreviousJob: Job? = null

    internal val reportFragment: ReportDialogFragment by lazy {
        ReportDialogFragment()
    }

    /**
     * The factory object is passed to lazy as the initializer, so it runs once on first read. The
     * single dialog instance is reused, and its arguments are replaced before each show.
     */
    private val unlockEpisodeDialog by lazy(ReelMediaFragmentUnlockEpisodeDialogFactory(this@ReelMediaFragment))

    internal val reelLayoutManager: ReelLayoutManager by lazy(ReelLayoutManagerFactory(this@ReelMediaFragment))

    /**
     * One instance for the fragment's lifetime. openReelSeriesEpisode overwrites its arguments
     * with the series to list before every show.
     */
    internal val reelSeriesEpisodeDialog: ReelSeriesEpisodeDialog by lazy(ReelSeriesEpisodeDialogFactory(this@ReelMediaFragment))

    private val subtitleDialog: SubtitleDialog by lazy(ReelMediaFragmentSubtitleDialogFactory(this@ReelMediaFragment))

    internal val reelAdapter: ReelMediaAdapter by lazy(ReelMediaAdapterFactory(this@ReelMediaFragment))

    /**
     * Built eagerly with the fragment, unlike the lazy members. onViewCreated adds it to the list
     * after the page scroll listener, so it runs second for each scroll event.
     */
    internal val loadMoreScrollListener = LoadMoreScrollListener(
        numOfItemBeforeLoad = 2,
        onLoadMore = ReelMediaFragmentLoadMoreAction(this@ReelMediaFragment),
    )

    /**
     * The declared type is nullable, so the remind handler may receive null.
     */
    private val permissionNotificationController: PermissionNotificationController? by lazy(PermissionNotificationControllerFactory(this@ReelMediaFragment))

    /**
     * A random id per instance. onResume writes it into the shared currentFragment flow, so the
     * flow always names the instance that resumed last.
     */
    internal val fragmentId = UUID.randomUUID().toString()

    /**
     * Cancelled before each new launch, so several quick requests show the dialog only for the
     * latest one.
     */
    private var showSeriesEpisodeDialogJob: Job? = null

    /**
     * Also false once the fragment is detached, because activity is then null.
     */
    internal fun isReelSeriesDetail() = activity is ReelSeriesDetailActivity

    /**
     * Search params take precedence over a series id. For example, an Extra holding both
     * searchParams and reelSeriesId yields SEARCH.
     */
    internal fun getSourceContext() : SourceContext {
        val extra = this.getExtra()
        return when {
            extra?.searchParams != null -> SourceContext.SEARCH
            extra?.reelSeriesId.isNotNullOrBlank() -> SourceContext.CONTENT_DETAIL
            else -> SourceContext.FOR_YOU
        }
    }

    /**
     * A snapshot of the current list that keeps each entry's series item, not its playing episode.
     */
    private fun getReelItems() = viewModel.reelItems.value.map { it.item }

    fun getPagingInfo(): PagingInfo {
        return viewModel.getPagingInfo()
    }

    /**
     * Decoded afresh on every call. Malformed JSON is logged and gives null, so callers treat it
     * exactly like a missing Extra.
     */
    private fun getExtra(): Extra? {
        return arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Extra?>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    private fun setExtra(value: Extra?) {
        arguments = value?.args()
    }

    // Reading the flag consumes it
    internal var onLoginStateChanged = false
        get() {
            // onReOpened reads it once. A sign-in change flagged before reopening therefore causes
            // exactly one reload, and any later read returns false until the flag is set again.
            val value = field
            field = false
            return value
        }

    /**
     * Checking isAdded first avoids touching childFragmentManager on a fragment that is not
     * attached, which throws. The dialog counts as shown only if it is found by tag, added, and
     * not hidden.
     */
    override fun isEpisodeDialogShown(): Boolean {
        return if(this.isAdded) {
            (childFragmentManager.findFragmentByTag(ReelSeriesEpisodeDialog.TAG) as? ReelSeriesEpisodeDialog)?.let { episodeFragment ->
                episodeFragment.isAdded && !episodeFragment.isHidden
            } ?: false

        } else false
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentReelBinding {
        // attachToParent is false, so the view is returned unattached for the fragment machinery
        // to add.
        return FragmentReelBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applyThemeBackground()

        // The layout manager and adapter are set before the snap helper and scroll listeners are
        // attached, so those attach to a list that is already configured.
        binding.rcvReelMedia.layoutManager = reelLayoutManager
        binding.rcvReelMedia.adapter = reelAdapter
        bindBottomAction()

        // PagerSnapHelper makes every scroll or fling settle on a single item, which gives one
        // reel per page.
        PagerSnapHelper().attachToRecyclerView(binding.rcvReelMedia)

        binding.rcvReelMedia.addOnScrollListener(ReelMediaFragmentScrollListener(this@ReelMediaFragment))
        binding.rcvReelMedia.addOnScrollListener(loadMoreScrollListener)

        binding.btnBack.setThrottleClickListener {
            // Goes through the activity's dispatcher, so any registered back callbacks run before
            // the default back behaviour.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.btnReport.setThrottleClickListener {
            // With nothing playing, the tap is ignored.
            val playingReelItem = viewModel.playingReelItem ?: return@setThrottleClickListener
            showMoreAction(playingReelItem)
        }

        // Retry reloads from scratch: reloadReels refetches the series' episodes when a series is
        // open, otherwise the whole feed.
        binding.errorView.setOnActionButtonClicked {
            viewModel.reloadReels()
        }

        binding.tvEpisodeState.setThrottleClickListener {
            // The branch depends on the button's current text, which bottomActionState sets
            // through the updater in collectFlows. The text must equal one of these localized
            // strings exactly. The "remind me" label toggles the reminder, "watch whole series"
            // opens the detail, and any other label opens the episode list.
            val followTitle = binding.tvEpisodeState.text.toString()
            if (followTitle == getString(R.string.remind_me)) {
                viewModel.playingReelItem?.let {
                    // A failure shows its message and icon in a snackbar; a successful check
                    // toggles the reminder of the item.
                    it.handleToggleRemind(
                        context,
                        viewModel.notificationEnable,
                        permissionNotificationController,
                        ReelMediaFragmentSnackbarHandler(this@ReelMediaFragment),
                        ReelMediaFragmentRemindHandler(this@ReelMediaFragment)
                    )
                }
            } else if (followTitle == getString(R.string.watch_whole_series)) {
                val item = viewModel.playingReelItem ?: return@setThrottleClickListener
                // Uses the defaults openEpisode = true and selectedEpisode = true, so the detail
                // opens at the episode that is playing now.
                this.openReelSeriesDetail(item, enableFact = false)
            } else {
                val item = viewModel.playingReelItem ?: return@setThrottleClickListener
                this.openReelSeriesEpisode(item)
            }
        }

        OnTracking.trackView("short_screen")
        // When the caller asked for the episode list and supplied a series, the list opens as soon
        // as the view exists. Without a series, nothing opens.
        this.getExtra()?.let { extra ->
            if (extra.requestOpenEpisode) {
                extra.reelSeries?.let { reelSeries ->
                    openReelSeriesEpisode(reelSeries)
                }
            }
        }

        // FLAG_SECURE blocks screenshots and screen recording of the window. onHidden clears it
        // and onReOpened sets it again.
        protectContent()
        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            observeCurrentFragment()
        }
    }

    private fun openReelSeriesDetail(reel: Reel, openEpisode:Boolean = true, selectedEpisode: Boolean = true, enableFact: Boolean) {
        // requireContext throws if the fragment is detached. episodeNumber is null unless
        // selectedEpisode is set, in which case it is the episode of the reel currently playing
        // for that series.
        val activity = requireContext()
        val episodeNumber = if(selectedEpisode) viewModel.playingReelOf(reel).episode else null
        ReelSeriesDetailActivity.openDetail(context = activity, reel, episodeNumber, enableFact, openEpisode)
    }

    /**
     * Synchronized on the fragment instance. The arguments are set before the launch, and the
     * previous show job is cancelled, so only the newest request reaches
     * showReelSeriesEpisodeDialog.
     */
    @Synchronized
    private fun openReelSeriesEpisode(reel: Reel) {
        reelSeriesEpisodeDialog.arguments = ReelSeriesEpisodeDialog.Extra(reel).args()
        showSeriesEpisodeDialogJob?.cancel()
        // Uses the fragment's lifecycleScope, not the view's, so the job outlives a destroyed view
        // until the fragment itself is destroyed.
        showSeriesEpisodeDialogJob = lifecycleScope.launch {
            showReelSeriesEpisodeDialog()
        }
    }

    private fun openSubtitleDialog(reelItem: ReelItem) {
        // Passes the item together with the subtitle language currently selected, so the dialog
        // can start from the current choice.
        subtitleDialog.arguments = SubtitleDialog.Extra(
            reelItem,
            viewModel.subtitleSelected.value
        ).args()
        subtitleDialog.show(childFragmentManager, SubtitleDialog.TAG)
    }

    override fun onResume() {
        super.onResume()
        // Marks this instance as the one in front before anything else runs.
        currentFragment.value = fragmentId
        // skipAuto = false lets the view model take its automatic unlock path for the current
        // item.
        viewModel.requestUnlockCurrentItem(skipAuto = false)
        // Timing starts only when something is playing and the fragment is not hidden.
        if (viewModel.playingReelItem != null && !isHidden) {
            durationRecord.start()
        }
    }

    override fun onPause() {
        super.onPause()
        durationRecord.pause()
    }

    /**
     * The branches are checked in order and the first match wins. Search needs both search params
     * and a non-empty initialReels; with params but an empty list, it falls through to the later
     * checks. For example, search params with five initial reels and no reelSeries selects
     * initialReels.first(). The wallet is fetched in every case.
     */
    public override fun initializeData() {
        val extra = getExtra()
        when {
            extra?.searchParams != null && initialReels.isNotEmpty() -> {
                binding.layoutTopBar.visibility = View.VISIBLE
                val selectedReel = extra.reelSeries ?: initialReels.first()
                viewModel.initForSearch(selectedReel, initialReels, extra.searchParams)
            }

            // A short tapped on a studio or hashtag page: that page's shorts, the tapped one first.
            extra?.itemId.isNotNullOrBlank() -> {
                binding.layoutTopBar.visibility = View.GONE
                val page = activity as? ProfileOrHashTagContentActivity
                viewModel.initForShorts(extra?.itemId, extra?.contentItems, page?.getProfile()?.id, page?.getHashtagName())
            }

            extra?.reelSeriesId.isNotNullOrBlank() -> {
                binding.layoutTopBar.visibility = View.VISIBLE
                viewModel.initForReelSeriesDetail(
                    extra?.reelSeriesId,
                    extra?.reelSeries?.takeIf { it.relatedVideos.isNotEmpty() },
                    extra?.episodeNumber,
                    extra?.enableFact ?: false
                )
            }

            else -> {
                binding.layoutTopBar.visibility = View.GONE
                // With no Extra, or none of the above keys, the general feed loads without a
                // starting item.
                viewModel.loadReelWithInitial(null, null)
            }
        }
        viewModel.fetchUserWallet()
    }

    internal fun showMessageTop(message: String) {
        // The animation is loaded again on each call, and the text is set before the animation
        // starts.
        val slideDownAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_down_visible)
        binding.tvMessageTop.text = message
        binding.tvMessageTop.startAnimation(slideDownAnim)
    }

    /**
     * Every collector is registered on the scope passed in. A collector stops when that scope is
     * cancelled.
     */
    override suspend fun collectFlows(scope: CoroutineScope) {
        // Each new list is submitted to the adapter and the layout manager, and the next items are
        // preloaded.
        viewModel.reelItems.collectValue(scope, ReelItemsHandler(this@ReelMediaFragment))

        // A finished load releases the load-more listener; the spinner shows only while the
        // list is empty.
        viewModel.loadingState.collectValue(scope, LoadingVisibilityHandler(this@ReelMediaFragment))

        viewModel.fetchErrorFlow.collectState(scope, ErrorStateHandler(this@ReelMediaFragment))

        // Reacts only when the sign-in state changes from its previous value.
        CommonState.signInState.collectChanged(scope, SignInStateHandler(this@ReelMediaFragment))

        viewModel.toastMessage.collectData(scope, ReelMediaFragmentMessageSnackbar(this@ReelMediaFragment))

        // Every change re-sends the paging result. Outside the detail activity, a pending scroll to
        // the previous episode is cancelled; inside it, the list scrolls to the selected position.
        val playingPositionHandler = ReelMediaFragmentPlayingPositionHandler(this@ReelMediaFragment, scope)
        collectChanged(viewModel.selectedPosition, scope) { selectedPosition ->
            passFragmentResult()
            if (!isReelSeriesDetail() && selectedPosition.stateData != null) {
                scrollToPreviousJob?.cancel()
            }
            playingPositionHandler(selectedPosition)
        }

        // Locked episodes are tracked, then every unlock error is shown: insufficient balance,
        // locked episode and auto-unlock confirmation get their dialogs, others a snackbar.
        val lockedTracker = ReelEpisodeLockedTracker(this@ReelMediaFragment)
        val unlockErrorHandler = ReelMediaFragmentErrorHandler(this@ReelMediaFragment)
        collectData(viewModel.toastUnlockError, scope){
            lockedTracker(it)
            unlockErrorHandler(it)
        }

        // A successful unlock shows the points and coins spent.
        viewModel.unlockData.collectData(scope, LoyaltyHistoryMessage(this@ReelMediaFragment))

        // Nothing left to move to: the screen is left.
        viewModel.unResolveError.collectData(scope, BackPressHandler(this@ReelMediaFragment))

        // A missing label reaches the updater as blank text, which hides it.
        val episodeStateButtonUpdater = EpisodeStateButtonUpdater(this@ReelMediaFragment)
        // The label may be null; orEmpty turns it into blank text.
        viewModel.bottomActionState.collectValue(scope) { (startIcon, endIcon, label) ->
            episodeStateButtonUpdater(Triple(startIcon, endIcon, label.orEmpty()))
        }

        viewModel.interactiveToast.collectData(scope, StatisticToastHandler(this@ReelMediaFragment))
    }

    /**
     * Only one scroll is pending at a time. A new call restarts it, and a selected-position change
     * outside the detail activity cancels it.
     */
    internal fun scrollToPreviousEpisode() {
        scrollToPreviousJob?.cancel()
        scrollToPreviousJob = lifecycleScope.launch {
            scrollToPreviousEpisodeJob()
        }
    }

    internal fun safeShowInsufficientBalanceDialog(playingReelItem: Reel) {
        // If an unlock dialog is already showing, its arguments are updated in place instead of a
        // second dialog being shown. For example, prices of 30 coins and 300 points become
        // Extra(coin = 30L, point = 300L).
        val fragmentManager = childFragmentManager
        val unlockFragment = UnlockEpisodeDialogFragment.Extra(
            coin = playingReelItem.priceInCoin.toLong(),
            point = playingReelItem.priceInPoint.toLong()
        )
        (fragmentManager.findFragmentByTag(UnlockEpisodeDialogFragment.TAG) as? UnlockEpisodeDialogFragment)?.apply {
            updateArgument(unlockFragment)
        } ?: run {
            unlockEpisodeDialog.arguments = unlockFragment.args()
            unlockEpisodeDialog.safeShow(childFragmentManager, UnlockEpisodeDialogFragment.TAG)
        }
    }

    internal fun showUnlockAnyEpisodeOfSeries(playingReelItem: Reel?) {
        // The dialog offers unlock (CTA), close, back (search mode only) and the auto-unlock
        // checkbox; it has no subscribe or deposit button.
        AutoUnlockDialog.show(
            manager = childFragmentManager,
            extra = AutoUnlockDialog.Extra.buildContentLocked(
                pointAmount = playingReelItem?.priceInPoint,
                coinAmount = playingReelItem?.priceInCoin,
                inSearchMode = viewModel.isInSearchMode()
            ),
            closeClickListener = ReelMediaFragmentUnlockDialogClose(this),
            ctaClickListener = ReelMediaFragmentUnlockDialogCta(this),
            negativeClickListener = ReelMediaFragmentUnlockDialogNegative(this),
            isSelectedOption = viewModel.isAutoUnlockEpisode,
            selectOptionListener = ReelMediaFragmentUnlockDialogAutoUnlockToggle(this)
        )
    }

    internal fun showConfirmAutoUnlock() {
        // The confirm action enables auto-unlock. The negative action goes to the regular unlock
        // handling.
        CenterDialog.show(
            manager = childFragmentManager,
            extra = CenterDialog.Extra.buildConfirmAutoUnlock(),
            ctaClickListener = EnableAutoUnlockAction(this),
            negativeClickListener = HandleUnlockAction(this)
        )
    }

    internal fun handleUnlockItem(skipAuto: Boolean = false) {
        // In search mode, no unlock is requested here. Instead, the series detail opens at the
        // playing episode without opening the episode list. Elsewhere, the view model unlocks the
        // current item.
        if (viewModel.isInSearchMode()) {
            val playingReelItem = viewModel.playingReelItem ?: return
            openReelSeriesDetail(playingReelItem, openEpisode = false, selectedEpisode = true, enableFact = false)
        } else {
            viewModel.requestUnlockCurrentItem(skipAuto)
        }
    }

    internal fun handleDataEmpty(isEmpty: Boolean){
        // Applies only inside the detail activity. isInvisible keeps the views' space, so the
        // layout does not shift when data comes and goes.
        if (isReelSeriesDetail()) {
            binding.llBottom.isInvisible = isEmpty
            binding.btnReport.isInvisible = isEmpty
        }
    }

    private fun bindBottomAction() {
        // Hidden in MainActivity and shown in any other host. It is also shown when activity is
        // null, because null is not a MainActivity.
        binding.llBottom.isVisible = activity !is MainActivity
    }

    private fun showMoreAction(reel: Reel) {
        // The menu holds only two actions: not interested and report, both for the given reel.
        ActionsBottomDialogFragment.showDialog(
            fragmentManager = childFragmentManager,
            extra = ActionsBottomDialogFragment.Extra(
                actions = listOf(ActionBottom.NOT_INTERESTED, ActionBottom.REPORT)
            ),
            actionCallback = ReelMediaFragmentShowMoreAction(this@ReelMediaFragment, reel)
        )
    }

    override fun onReOpened() {
        super.onReOpened()
        // Reading the flag clears it. A pending login change reloads everything; otherwise the
        // adapter resumes playback, marked as a reopen.
        if (onLoginStateChanged) {
            viewModel.reloadReels()
        } else {
            reelAdapter.resume(dueToReOpen = true)
        }
        OnTracking.trackView("short_screen")
        // Timing restarts only if something is playing. Tracking, interactive data and content
        // protection are then restored.
        if (viewModel.playingReelItem != null) {
            durationRecord.start()
        }
        viewModel.reloadInteractiveAndFact()
        protectContent()
    }

    override fun onHidden() {
        // Playback is paused first. The watch record and the player's current position are then
        // tracked for the playing item, and screenshots are allowed again.
        reelAdapter.pause()
        viewModel.playingReelItem?.let {
            TrackingUtils.trackWatchedContent(it, durationRecord, reelAdapter.currentPlayerPosition)
        }
        unProtectContent()
    }

    override fun onItemClicked(item: Item, actionType: ItemActionType, inLayout: Layout?) {
        // In search with episodes, a series is swapped for its playing episode. SHARE and
        // SHOW_EPISODE keep the original item; the other actions use newItem.
        val newItem = if (viewModel.isInSearchModeWithEpisode()) {
            viewModel.playingReelOf(item as Reel)
        } else item
        when (actionType) {
            ItemActionType.SHARE -> {
                updateUserMissionProgress(item)
                item.handleAction(ActionBottom.SHARE, context)
            }

            ItemActionType.SHOW_EPISODE -> {
                // Search opens the series detail. Inside the detail activity, the episode list
                // opens. Elsewhere, a new detail activity starts with the episode list open.
                if (viewModel.isInSearchMode()) {
                    val reel = item as? Reel ?: return
                    openReelSeriesDetail(reel, enableFact = false)
                } else if (isReelSeriesDetail()) {
                    val reel = item as? Reel ?: return
                    openReelSeriesEpisode(reel)
                } else {
                    // reelSeries is null when the item is not a Reel, so only the id is passed in
                    // that case.
                    ReelSeriesDetailActivity.start(
                        context = requireContext(),
                        reelSeriesId = item.id,
                        reelSeries = item as? Reel,
                        openEpisode = true
                    )
                }
            }

            ItemActionType.BOOKMARK -> {
                // Matches by the playing episode id (search with episodes) or by the series id (the
                // feed, whose series play a random episode). Returns silently when no loaded item matches.
                val currentReelItem = viewModel.reelItems.value.find {
                    (it.playingItem.id.takeIf { id -> id.isNotNullOrBlank() } ?: it.item.id) == newItem.id || it.item.id == newItem.id
                } ?: return
                // If the item can belong to several collections, the collection picker opens;
                // otherwise it is bookmarked directly.
                if (currentReelItem.statisticsDataHolder?.hasManyCollection == true) {
                    showCollectionBookmark(newItem)
                } else {
                    viewModel.bookmark(newItem)
                }

                // status is the state after the toggle. An item saved now reports false, and an
                // unsaved or unknown one reports true.
                TrackingGateway.saveClicked(
                    item = newItem,
                    status = !(currentReelItem.statisticsDataHolder?.isSavedContent == true),
                    sourceContext = getSourceContext()
                )
            }

            ItemActionType.SUBTITLE -> {
                // Uses the same matching as BOOKMARK and returns silently when no loaded entry
                // matches.
                val currentReelItem = viewModel.reelItems.value.find {
                    (it.playingItem.id.takeIf { id -> id.isNotNullOrBlank() } ?: it.item.id) == newItem.id || it.item.id == newItem.id
                } ?: return
                openSubtitleDialog(currentReelItem)
            }
            else -> {
                // Every other action type is handed to the view model with the possibly swapped
                // item.
                viewModel.interactReelItem(newItem, actionType)
            }
        }
    }

    override fun onEvent(eventType: EventType) {
        if (eventType == EventType.PLAYER_END) {
            // The next page is the first visible index plus one. For example, first visible 4 with
            // 6 items scrolls to 5. With 5 items, similar content is offered if there is any, and
            // otherwise the end-of-discovery dialog opens. An empty list gives index -1, so next
            // is 0 and the dialog branch is taken.
            val itemPosition = (binding.rcvReelMedia.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val nextPosition = itemPosition + 1
            if (reelAdapter.itemCount > nextPosition) {
                binding.rcvReelMedia.smoothScrollToPosition(nextPosition)
            } else if (viewModel.hasSimilarContents) {
                SimilarReelDialogFragment.show(fragmentManager = childFragmentManager) {
                    binding.rcvReelMedia.smoothScrollToPosition(nextPosition)
                }
            } else {
                ConfirmBottomDialogFragment.showDialogV2(
                    requireActivity(),
                    getString(R.string.end_series_discovery_title),
                    getString(R.string.end_series_discovery_message),
                    positiveTitle = getString(R.string.general_explore),
                    positiveListener = {
                        context?.goToActivity(MainActivity::class, true)
                    },
                    // Closing the dialog without exploring replays the last reel.
                    onDismissListener = ReelMediaFragmentReplayOnDismiss(this)
                )
            }
        }
        // Runs for every event: true only for PLAYER_RESUMED, and any other event, PLAYER_END
        // included, sets it false.
        reelLayoutManager.isPlaying = eventType == EventType.PLAYER_RESUMED
    }

    override fun handleCreateCollection(item: Item?) {
        // A null item is ignored. Otherwise collection creation opens with a handler that
        // bookmarks this item.
        if (item == null) return
        CollectionCreationFragment.show(childFragmentManager, ReelMediaFragmentBookmarkHandler(this, item))
    }

    override fun onSaveSuccess(collections: List<UserCollection>) {
        // An empty list shows nothing from this path.
        if (collections.isNotEmpty()) {
            showMessageItemAddToCollections(collections)
        }
    }

    internal fun showMessageItemAddToCollections(collections: List<UserCollection>) {
        // Empty list: "added to Saved" with a MANAGE action. One collection: its name with a SEE
        // action, falling back to "" for a null name. Two or more: a generic message with no
        // action button and an empty click listener.
        val title: String
        val actionType: StatisticToastAction?
        if (collections.isEmpty()) {
            title = getString(R.string.added_to, getString(R.string.saved))
            actionType = StatisticToastAction.MANAGE
        } else if (collections.size == 1) {
            val name = collections.firstOrNull()?.name ?: ""
            title = getString(R.string.added_to, name)
            actionType = StatisticToastAction.SEE
        } else {
            title = getString(R.string.added_to_collections)
            actionType = null
        }
        binding.root.showSnackbar(
            message = title,
            startIconRes = R.drawable.ic_green_check_circle,
            bottomPadding = resources.getDimension(R.dimen.margin_8x).toInt(),
            action = actionType?.titleId,
            onClickListener = actionType?.let { ItemAddToCollectionsAction(it, this, collections) } ?: {}
        )
    }

    internal fun showCollectionBookmark(item: Item) {
        // Passing this as the callback routes the picker's results to handleCreateCollection and
        // onSaveSuccess.
        CollectionBookmarkFragment.show(
            fragmentManager = childFragmentManager,
            item = item,
            callBack = this
        )
    }

    private fun passFragmentResult() {
        // Does nothing outside ProfileOrHashTagContentActivity. The result is set on the
        // activity's fragment manager under the activity's own key pair, as two JSON strings:
        // paging info and the list of series items.
        val profileOrHashTagActivity = requireActivity() as? ProfileOrHashTagContentActivity ?: return
        val fragmentManager = profileOrHashTagActivity.supportFragmentManager

        fragmentManager.setFragmentResult(
            profileOrHashTagActivity.fragmentResultKey,
            bundleOf(
                profileOrHashTagActivity.pagingAndShortResultKey.first to json.encodeToString<PagingInfo>(
                    getPagingInfo()
                ),
                profileOrHashTagActivity.pagingAndShortResultKey.second to json.encodeToString<List<Reel>>(
                    getReelItems()
                ),
            )
        )
    }

    private fun updateUserMissionProgress(item: Item) {
        viewModel.updateUserMissionProgress(item)
    }

    internal fun updateSubtitleCurrent(language: String) {
        viewModel.updateSubtitleCurrent(language)
    }

    override fun onDestroy() {
        // The player is released before the result is passed on.
        reelAdapter.release()
        // Posts a result only if more reels are loaded than were handed in. For example, 10
        // initial and 16 loaded posts it; 10 and 10 does not.
        if (initialReels.size < getReelItems().size) {
            passFragmentResult()
        }
        // Emptying the shared list stops a later instance from starting with these reels.
        initialReels = listOf()
        super.onDestroy()
    }

    override fun adjustMarginAvoidStatusBarOverlap(statusBarHeight: Int) {
        // Pushes the top bar down by exactly the status bar height.
        binding.layoutTopBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = statusBarHeight
        }
    }

    override fun reload() {
        // Reinitializes only when nothing is loaded, so a populated list is left untouched.
        if (getReelItems().isEmpty()) {
            initializeData()
        }
    }

    private fun protectContent() {
        // The flag applies to the whole activity window, not just this fragment, until it is
        // cleared.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    private fun unProtectContent() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Stored as JSON in the arguments and read back by getExtra. Every field has a default, so
     * JSON missing any field still decodes.
     */
    @Serializable
    data class Extra(
        val reelSeriesId: String? = null,
        val reelSeries: Reel? = null,
        val shouldReload: Boolean = false,
        val profileIds: List<String>? = null,
        val profileId: String? = null,
        val hashtagName: String? = null,
        val pagingInfo: PagingInfo? = null,
        val searchParams: SearchParams? = null,
        val episodeNumber: Int? = null,
        val enableFact: Boolean = false,
        val requestOpenEpisode: Boolean = false,
        val itemId: String? = null,
        val contentItems: PagingInfo? = null
    ) : SerializeExtra()

    /**
     * Carried inside Extra. When the caller gives no page size, 6 is used.
     */
    @Serializable
    data class SearchParams(
        val keyword: String,
        val pageContext: String? = null,
        val pageSize: Int = 6,
        val isEpisode: Boolean = false,
    )

    /**
     * Shared by every instance in the process, not per fragment.
     */
    companion object {
        val TAG = "ReelMediaFragment"
        /**
         * Starts empty and holds the fragmentId of the instance that resumed last.
         */
        val currentFragment = MutableStateFlow("")
        /**
         * Must be filled before initializeData for the search branch to apply. onDestroy clears
         * it.
         */
        var initialReels = listOf<Reel>()
    }
}
