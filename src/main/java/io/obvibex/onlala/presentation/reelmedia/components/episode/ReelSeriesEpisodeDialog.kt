/*
 * Shows a reel series' episodes in a bottom sheet, grouped into sessions that each get a
 * ViewPager2 page and a tab. The arguments carry a JSON-encoded Extra holding the reel. After the
 * view is created the reel goes to the view model, and collectFlows passes the view model's flows
 * and the shared episode state to handler classes that update the views. A tap on an episode does
 * one of three things: it posts the episode number to the shared use case and dismisses, it starts
 * an unlock, or it shows a snackbar. The onShow and onDismiss callbacks let the host react to the
 * sheet opening and closing.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.obvibex.io.onappdata.model.Reel.Reel
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.domain.models.stateData
import io.obvibex.core.extensions.collectChanged
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentReelSeriesEpisodeDialogBinding
import io.obvibex.onlala.domain.helper.PermissionNotificationController
import io.obvibex.onlala.domain.usecases.ReelSeriesDetailSharingUseCase
import io.obvibex.onlala.extensions.setAuthenticatedClickListener
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.showRequestAppNotificationDialog
import io.obvibex.onlala.extensions.onlala.displayedAgeLimit
import io.obvibex.onlala.presentation.reelmedia.components.dialog.AutoUnlockDialog
import io.obvibex.onlala.presentation.reelmedia.components.dialog.CenterDialog
import io.obvibex.onlala.presentation.reelmedia.components.episode.page.EpisodeAdapter
import io.obvibex.onlala.presentation.reelmedia.components.episode.page.EpisodePagerAdapter
import io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeDialogFragment
import io.obvibex.onlala.tracking.TrackingGateway
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class ReelSeriesEpisodeDialog : Hilt_ReelSeriesEpisodeDialog(), EpisodeAdapter.OnItemClickListener {

    /**
     * Shared with the reel screen: episodeState is read here, and postEpisodeNumber hands a chosen
     * episode back.
     */
    @Inject
    lateinit var dataSharing: ReelSeriesDetailSharingUseCase
    /**
     * Assigned in onCreateDialog; its show listener sizes the sheet through this reference.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    // Looked up in the current store on each read: the reel screen shows this same dialog again
    // after a dismiss, which clears the store, and a view model kept from before runs nothing.
    internal val viewModel: ReelSeriesEpisodeViewModel get() = ViewModelProvider(this)[ReelSeriesEpisodeViewModel::class.java]
    private lateinit var pagerAdapter: EpisodePagerAdapter
    /**
     * Kept so that bindPager can detach the previous mediator before it attaches a new one to a
     * new adapter.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Assigned in onCreateView; any read before then throws because the property is lateinit.
     */
    internal lateinit var binding: FragmentReelSeriesEpisodeDialogBinding
    /**
     * Called from show, only when the dialog is not already added, before the sheet is shown.
     */
    var onShow: () -> Unit = {}
    var onDismiss: () -> Unit = {}

    private val dimColorCode = "#99111111"
    /**
     * Runs on every start: the window gets the dim background and fills the screen. If there is no
     * dialog, this is skipped.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(android.graphics.Color.parseColor(dimColorCode)))
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the BottomSheetDialog from that
        // theme.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentReelSeriesEpisodeDialogBinding.inflate(inflater, container, false)
        // The binding is assigned first because the handlers use it. Collection runs in the view
        // lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectFlows(this) }
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or undecodable argument dismisses the dialog and returns early, so the view
        // model and the views are never set up.
        val extra = arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } ?: run {
            dismiss()
            return
        }
        val reel = extra.reel
        // The view model gets the reel before the views and the page callback are wired.
        viewModel.initialItem(reel)
        initView(reel)
        setListener()
    }

    /**
     * All collectors run in the given scope, so cancelling that scope ends every one of them.
     */
    internal suspend fun collectFlows(scope: CoroutineScope) = with(scope) {
        val dialog = this@ReelSeriesEpisodeDialog
        // Each new session list rebuilds the pager through bindPager.
        viewModel.sessionItems.collectValue(this, CollectFlowsSessions(dialog))
        // The pager moves to the session holding the selected episode, once the pager has taken
        // the new list.
        dataSharing.episodeState.combine(viewModel.sessionItems, CollectFlowsSelectedSessionMapper())
            .collectValue(this, CollectFlowsPagerPosition(dialog))
        // Triggers loadMore when the selected episode reaches lastEp plus countdown, unless every
        // episode is already out. Example: lastEp 10, maxEp 20, countdown 3; selecting episode 13
        // loads more. Any null value skips the check.
        dataSharing.episodeState.combine(viewModel.reelSeries) { episode, reelSeries ->
            episode.stateData to reelSeries.stateData
        }.collectValue(this) { (episode, reelSeries) ->
            if (episode == null) return@collectValue
            reelSeries?.let { series ->
                val lastViewedEpisode = series.contentStatus?.lastEp ?: return@collectValue
                val totalEpisodes = series.contentStatus?.maxEp ?: return@collectValue
                if (lastViewedEpisode != totalEpisodes) {
                    val countdown = series.contentStatus?.countdown ?: return@collectValue
                    if (lastViewedEpisode + countdown == episode.first) {
                        viewModel.loadMore()
                    }
                }
            }
        }
        // The header reads "Episodes (n/total)", or the trailer label for episode 0 or below.
        dataSharing.episodeState.combine(viewModel.reelSeries, CollectFlowsEpisodeReelMapper())
            .collectValue(this, CollectFlowsEpisodeLabel(dialog))
        // Title, and the status badge and remind button of a series that is still updating.
        viewModel.reelSeries.collectData(this, CollectFlowsReelTitle(dialog))
        // Error and plain toasts, dismiss requests and the remind state each have their own
        // handler.
        viewModel.toastError.collectData(this, CollectFlowsEpisodeError(dialog))
        viewModel.dismissDialog.collectChanged(this, CollectFlowsDismiss(dialog))
        viewModel.remindState.collectValue(this, CollectFlowsRemindSelected(dialog))
        viewModel.toast.collectData(this, CollectFlowsSnackbar(dialog))
    }

    /**
     * Every tap is tracked first. The locked flag is the inverse of unlocked, and episodes at 0 or
     * below are flagged as the trailer.
     */
    override fun onItemClick(data: EpisodeItem) {
        viewModel.reelSeries.data?.let { item ->
            TrackingGateway.episodeClicked(item, data.episode, !data.unlocked, data.episode <= 0)
        }
        // An available, unlocked episode is sent to the player through the shared use case, and
        // the list closes.
        if (data.isAvailable() && data.unlocked) {
            dataSharing.postEpisodeNumber(data.episode)
            dismiss()
        } else if (data.isAvailable() && !data.unlocked && data.shouldUnlock) {
            // The first auto-unlock attempt clears the first-time flag and asks for confirmation
            // instead of unlocking directly.
            if (viewModel.autoUnlockFirstTime) {
                viewModel.updateAutoUnlockFirstTime()
                showConfirmAutoUnlock(data)
            } else {
                viewModel.unlockEpisode(data)
            }
        } else if (data.isAvailable() && !data.unlocked && !data.shouldUnlock) {
            // The episode is available and locked but not meant to be unlocked yet, so only a hint
            // is shown.
            binding.root.showSnackbar(
                getString(R.string.select_episode_unlocked_before),
                bottomPadding = resources.getDimension(R.dimen.margin_6x).toInt(),
                attachOn = dialog?.window?.decorView,
            )
        } else if (data.unlocked) {
            // The episode is unlocked but not available. An episode that is both unavailable and
            // locked gets no response.
            binding.root.showSnackbar(
                getString(R.string.content_inavailable_please_select_another),
                bottomPadding = resources.getDimension(R.dimen.margin_6x).toInt(),
                attachOn = dialog?.window?.decorView,
            )
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The isAdded guard keeps a repeated show from firing onShow, tracking or a second
        // transaction. The argument is decoded here because onViewCreated has not run yet; a
        // decoding failure only skips the tracking.
        if (!isAdded) {
            onShow.invoke()
            val extra = arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
                try {
                    json.decodeFromString<Extra>(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            extra?.reel?.let {
                TrackingGateway.episodeListViewed(it)
            }
            super.show(manager, tag)
        }
    }

    /**
     * The host's callback runs before the fragment's own dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismiss.invoke()
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizes are read at show time, when the container has been measured. Example: a measured
        // height of 1800 px gives a peek and max height of 1200 px, and viewMinHeight gets the
        // same height so the content fills the sheet.
        bottomSheetDialog.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(com.google.android.material.R.id.container)
            bottomSheet?.let {
                // The sheet takes two thirds of the container height
                val height = (it.measuredHeight * (2 / 3f)).toInt()
                bottomSheetDialog.behavior.peekHeight = height
                bottomSheetDialog.behavior.maxHeight = height
                binding.viewMinHeight.layoutParams = binding.viewMinHeight.layoutParams.apply {
                    this.height = height
                }
            }
        }
        return bottomSheetDialog
    }

    private fun handleToggleRemind() {
        // Remind toggles only when both the view model's flag and the system notification setting
        // allow it. A null controller falls through to the permission request dialog.
        if (viewModel.notificationEnable &&
            permissionNotificationController?.areNotificationsEnabled() == true
        ) {
            viewModel.toggleRemind()
        } else {
            requireActivity().showRequestAppNotificationDialog()
        }
    }

    /**
     * Tracks the locked episode, then offers the series prices; both prices are null when the item
     * has no reel. The dialog starts from the current auto-unlock choice.
     */
    internal fun showUnlockAnyEpisodeOfSeries(data: EpisodeItem) {
        data.reel?.let {
            TrackingGateway.lockEpisodeReceived(it)
        }
        AutoUnlockDialog.show(
            childFragmentManager,
            extra = AutoUnlockDialog.Extra.buildContentLocked(
                pointAmount = data.reel?.priceInPoint,
                coinAmount = data.reel?.priceInCoin
            ),
            ctaClickListener = UnlockAnyEpisodeAction(this, data),
            isSelectedOption = viewModel.isAutoUnlockEpisode.value,
            selectOptionListener = AutoUnlockToggle(this)
        )
    }
    private fun initView(reel: Reel) {
        binding.viewPager.apply {
            // Keeps three pages on each side attached. Pager state is not saved, because the
            // adapter is rebuilt from the view model's sessions.
            offscreenPageLimit = 3
            isSaveEnabled = false
        }

        binding.btnClose.setThrottleClickListener {
            dismiss()
        }

        binding.btnRemind.setAuthenticatedClickListener {
            handleToggleRemind()
        }

        val ageLimit = reel.displayedAgeLimit
        binding.tvAgeClassification.apply {
            text = ageLimit
            // The badge shows only for a non-null, non-blank age limit.
            visibility = if (!ageLimit.isNotNullOrBlank()) View.GONE else View.VISIBLE
        }
    }
    private fun setListener() {
        // A selected tab loads its range of episodes (DialogPageChangeCallback was left unregistered).
        binding.viewPager.registerOnPageChangeCallback(DialogPageChangeCallback(this))
    }

    /**
     * Called for each new session list. A fresh adapter replaces the old one, with the old
     * mediator detached first so the tabs follow the new pages. A tab reads "from - to", for
     * example "1 - 30"; a missing session leaves both sides empty.
     */
    internal fun bindPager(sessions: List<SessionItem>) {
        pagerAdapter = EpisodePagerAdapter(this, sessions, this)
        tabMediator?.detach()
        binding.viewPager.adapter = pagerAdapter
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = StringBuilder()
                .append(sessions.getOrNull(position)?.from ?: "")
                .append(" - ")
                .append(sessions.getOrNull(position)?.to ?: "")
                .toString()
        }
        tabMediator?.attach()
    }

    /**
     * Created on first use, so the same instance is reused for later unlocks.
     */
    internal val unlockEpisodeDialog: UnlockEpisodeDialogFragment by lazy {
        UnlockEpisodeDialogFragment()
    }
    /**
     * Resolved once on first access and may be null, in which case remind always asks for the
     * permission.
     */
    private val permissionNotificationController: PermissionNotificationController? by lazy(PermissionNotificationControllerProvider(this))
    /**
     * The negative button runs ConfirmAutoUnlockAction for this episode, and the call-to-action
     * turns auto unlock on.
     */
    private fun showConfirmAutoUnlock(data: EpisodeItem) {
        CenterDialog.show(
            childFragmentManager,
            extra = CenterDialog.Extra.buildConfirmAutoUnlock(),
            negativeClickListener = ConfirmAutoUnlockAction(this, data),
            ctaClickListener = {
                viewModel.toggleAutoUnlockEpisode(true)
            }
        )
    }

    @Serializable
    data class Extra(
        val reel: Reel
    ) {
        /**
         * The bundle key must match the key that onViewCreated and show read, or the dialog
         * dismisses itself and tracking is skipped.
         */
        fun args() = bundleOf("FRAGMENT_EXTRA_DATA" to Json.encodeToString(this))
    }

    companion object {
        /**
         * The class's simple name, used as the fragment tag.
         */
        val TAG: String = ReelSeriesEpisodeDialog::class.java.simpleName
    }
}
