/*
 * Shows the rewards screen as a list of check-in and mission items and routes each tap on an item
 * back through this fragment. The view model's rewardsItems flow feeds the adapter. The adapter
 * reports taps through RewardsListeners, and onPerformMission dispatches them by mission type to
 * private handlers. The fragment combines the system notification permission with the stored
 * preference and writes the result to viewModel.appNotification on first load, re-open and resume.
 * The userLoyalty flow later reads that flag to schedule or cancel the check-in reminder.
 */
package io.obvibex.onlala.presentation.rewards

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.model.loyalty.Mission
import com.obvibex.io.onappdata.model.loyalty.constant.MissionStatus
import com.obvibex.io.onappdata.model.loyalty.constant.MissionType
import com.obvibex.io.onappdata.model.loyalty.status
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.MainNavigator
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.collectChanged
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.goToActivity
import io.obvibex.core.extensions.isToday
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.SUPPORT_EMAIL
import io.obvibex.onlala.base.Reloadable
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.databinding.FragmentRewardsBinding
import io.obvibex.onlala.domain.helper.PermissionNotificationController
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.AuthRepository
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.extensions.sendEmail
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.setupSwipeRefresh
import io.obvibex.onlala.iap.BuyProductDelegate
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.referral.ReferralActivity
import io.obvibex.onlala.presentation.reelmedia.components.dialog.CenterDialog
import io.obvibex.onlala.presentation.rewards.adapter.RewardsAdapter
import io.obvibex.onlala.presentation.rewards.host.RewardsActivity
import io.obvibex.onlala.presentation.widgets.dialog.ClaimPointDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.RequestNotificationDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.TutorialDailyMissionDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.WaitingUserMergingDeviceFragment
import io.obvibex.onlala.tracking.SourceContext
import io.obvibex.onlala.tracking.TrackingGateway
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Rewards screen.
 * 
 * Displays:
 * - Daily check-in rewards
 * - Mission list with progress
 * - Rewarded campaign watching
 */
@AndroidEntryPoint
class RewardsFragment: Hilt_RewardsFragment<FragmentRewardsBinding>(), 
    Reloadable, RewardsListeners, BuyProductDelegate {
    
    private val viewModel: RewardsViewModel by viewModels()

    /**
     * The adapter gets this fragment as its RewardsListeners, so item taps come back to
     * onPerformMission, onClaimCheckinPoint and the other overrides below.
     */
    private val rewardsAdapter: RewardsAdapter by lazy {
        RewardsAdapter(this)
    }

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var rewardedAdManager: RewardedAdManager

    /**
     * Built lazily because requireActivity() throws before the fragment is attached; the
     * WeakReference keeps the controller from holding the activity strongly.
     */
    private val notificationController: PermissionNotificationController by lazy {
        PermissionNotificationController(WeakReference(requireActivity())) {
        }
    }
    
    /**
     * Also lazy, for the same reason: it needs the attached activity, which exists only once the
     * first reminder call runs.
     */
    private val reminderHandler: ReminderCheckInHandler by lazy {
        ReminderCheckInHandler(requireActivity())
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRewardsBinding {
        return FragmentRewardsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rcvDetails.layoutManager = LinearLayoutManager(context)
        binding.rcvDetails.adapter = rewardsAdapter
        // Converts the scroll position into a 0..1 progress for the host's tab bar, measured
        // against the height of the first item. Example: first item 400px tall, scroll offset 200,
        // paddingTop 0 gives 0.5; offset 800 gives 2.0, which is clamped to 1. If the host is not
        // RewardsActivity, or position 0 has no view holder, nothing is updated and the last value
        // stays.
        binding.rcvDetails.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val host = context?.asActivity() as? RewardsActivity ?: return
                val holder = recyclerView.findViewHolderForAdapterPosition(0) ?: return
                val childHeight = holder.itemView.height
                // A zero height would make the float division return Infinity or NaN, so nothing
                // is updated until the first item has been measured.
                if (childHeight > 0) {
                    val offset = recyclerView.computeVerticalScrollOffset() + recyclerView.paddingTop
                    val scrollY = offset.toFloat()
                    val goal = scrollY / childHeight.toFloat()
                    val percent = goal.coerceIn(0f, 1f)
                    host.adjustTabBar(percent)
                }
            }
        })

        // The refresh indicator is offset by the top bar height so it appears below the bar.
        binding.swipeRefresh.setupSwipeRefresh(resources.getDimensionPixelSize(R.dimen.topbar_height)) {
            reload()
        }
        binding.errorView.setOnActionButtonClicked {
            reload()
        }
        // The inline merging-device panel starts hidden. Only the Failed branch in collectFlows
        // shows it, and only when the host is not RewardsActivity.
        binding.layoutUserMergingDevice.apply {
            root.visibility = View.GONE
            btnClose.visibility = View.GONE
            ivIcon.setImageResource(R.drawable.ic_customer_support)
            tvTitle.setText(R.string.merging_data_in_progress)
            tvMessage.text = getString(R.string.msg_contact_for_support, SUPPORT_EMAIL)
            btnCTA.setText(R.string.contact_name)
            btnCTA.setThrottleClickListener {
                context?.let { it.sendEmail(SUPPORT_EMAIL, getString(R.string.feedback_mail_subject)) }
            }
        }
        
        // Track reward viewed
        TrackingGateway.rewardViewed(if (activity is MainActivity) SourceContext.REWARD else SourceContext.OTHER)
    }

    /**
     * Top margin is the status bar height plus the top bar height when hosted by RewardsActivity.
     * Example: 24 + 56 gives 80px; any other host gives just 24. Assigning layoutParams back makes
     * the view apply the new margin.
     */
    override fun adjustMarginAvoidStatusBarOverlap(statusBarHeight: Int) {
        binding.rcvDetails.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = run {
                    var top = statusBarHeight
                    top += when (this@RewardsFragment.context?.asActivity()) {
                        is RewardsActivity -> resources.getDimensionPixelSize(R.dimen.topbar_height)
                        else -> 0
                    }
                    top
                }
            }.let { layoutParams = it }
        }
    }

    override fun initializeData() {
        super.initializeData()
        // The combined flag requires both the OS permission and the app preference; it is stored
        // before reload is called.
        viewModel.appNotification =
            notificationController.areNotificationsEnabled() && preferencesRepository.notificationEnabled
        reload()
    }

    override fun onReOpened() {
        super.onReOpened()
        viewModel.appNotification =
            notificationController.areNotificationsEnabled() && preferencesRepository.notificationEnabled
        reload()
        
        // Track reward viewed on re-open
        TrackingGateway.rewardViewed(if (activity is MainActivity) SourceContext.REWARD else SourceContext.OTHER)
    }

    /**
     * If the combined flag changed while the screen was away, for example after
     * onNavigateToSetting, the change is sent through updateUser instead of reloading. Otherwise
     * the data is reloaded.
     */
    override fun onResume() {
        super.onResume()
        val notiEnable =
            notificationController.areNotificationsEnabled() && preferencesRepository.notificationEnabled
        if (notiEnable != viewModel.appNotification) {
            viewModel.appNotification = notiEnable
            viewModel.updateUser(viewModel.appNotification)
        } else {
            reload()
        }
    }

    override fun reload() {
        viewModel.loadData()
    }

    /**
     * Clears cached data and stops the loyalty retry while the screen is hidden.
     */
    override fun onHidden() {
        viewModel.cleanCache()
        viewModel.cancelRetryGetLoyalty()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        super.collectFlows(scope)
        // collectChanged reacts only to changes, so the list reloads when sign-in moves to a USER
        // state.
        collectChanged(CommonState.signInState, scope) { state ->
            if (state == SignInState.USER) {
                reload()
            }
        }
        // Success shows the list and hides both error views. Failed always stops the refresh
        // spinner. Other ApiData states leave the views unchanged.
        collectValue(viewModel.rewardsItems, scope) { data ->
            when (data) {
                is ApiData.Success -> {
                    binding.rcvDetails.visibility = View.VISIBLE
                    rewardsAdapter.submitList(data.data)
                    binding.errorView.visibility = View.GONE
                    binding.layoutUserMergingDevice.root.visibility = View.GONE
                    binding.swipeRefresh.isRefreshing = false
                }

                is ApiData.Failed -> {
                    binding.swipeRefresh.isRefreshing = false
                    // A merging-device error is shown as a dialog in RewardsActivity and as the
                    // inline panel with the list hidden anywhere else. All other errors go to
                    // errorView.
                    if (data.error is AppErrors.USER_MERGING_DEVICE) {
                        if (context?.asActivity() is RewardsActivity) {
                            CenterDialog.show(
                                childFragmentManager,
                                CenterDialog.Extra.buildCustomerSupport("${
                                    getString(
                                        R.string.msg_contact_for_support,
                                        SUPPORT_EMAIL
                                    )
                                }"),
                                {
                                    // The first dialog callback closes the host activity, and the
                                    // second opens an email to support.
                                    activity?.finish()
                                },
                                {
                                    context?.let { it.sendEmail(SUPPORT_EMAIL, getString(R.string.feedback_mail_subject)) }
                                }
                            )
                        } else {
                            binding.layoutUserMergingDevice.root.visibility = View.VISIBLE
                            binding.rcvDetails.visibility = View.GONE
                        }
                    } else {
                        binding.errorView.visibility = View.VISIBLE
                        binding.errorView.updateError(data.error)
                        binding.layoutUserMergingDevice.root.visibility = View.GONE
                    }
                }

                else -> {}
            }
        }

        // The dialog appears only on true, with the amount read from claimPointAmount at that
        // moment. Dismissing the dialog calls resetClaimPointResult.
        collectValue(viewModel.isClaimPointSuccess, scope) {
            if (it) {
                val point = viewModel.claimPointAmount.value
                ClaimPointDialogFragment.showDialog(requireActivity(), point, onDismissListener = {
                    viewModel.resetClaimPointResult()
                })
            }
        }
        // The pair holds the icon resource first and the message resource second
        collectData(viewModel.toastMessage, scope) { (type, message) ->
            binding.root.showSnackbar(message, type)
        }
        // The reminder is scheduled only when the loyalty data, the stored flag and the preference
        // all allow it; otherwise it is cancelled. A null lastCheckedInTime becomes 0L, which is
        // not today, so today is not skipped.
        collectValue(viewModel.userLoyalty, scope){
            if (it is ApiData.Success) {
                it.data.run {
                    if (enableNotification && viewModel.appNotification && preferencesRepository.notificationEnabled){
                        enableScheduleReminder((lastCheckedInTime?:0L).isToday())
                    }else disableScheduleReminder()
                }
            }
        }
        // Shows or hides the waiting overlay on the activity to match the merging flag.
        collectValue(viewModel.isUserMerging, scope) { isMerging ->
            if (isMerging) {
                WaitingUserMergingDeviceFragment.show(requireActivity())
            } else {
                WaitingUserMergingDeviceFragment.hide(requireActivity())
            }
        }
        // Purchase handling runs in the same collection scope as the flows above.
        viewModel.handlePurchaseFlow(scope, requireActivity())
    }

    override fun onClaimCheckinPoint() {
        viewModel.claimCheckInPoint()
    }

    /**
     * A finished mission claims its points. Otherwise the user is asked to sign in, and a
     * successful sign-in clears the cache before reloading so fresh data is fetched.
     */
    private fun login(data: Mission) {
        if (data.status == MissionStatus.DONE) {
            viewModel.claimMissionPoint(data)
        } else {
            (activity as? BaseActivity)?.signIn {
                if (it) {
                    viewModel.cleanCache()
                    reload()
                }
            }
        }
    }

    /**
     * DONE claims the points. TO_DO with notifications already on turns them on server-side and
     * advances the mission. Every other case, including notifications off, opens the permission
     * request.
     */
    private fun updateNotification(data: Mission) {
        if (data.status == MissionStatus.DONE) {
            viewModel.claimMissionPoint(data)
        } else if (viewModel.appNotification && data.status == MissionStatus.TO_DO) {
            viewModel.updateUser(true)
            viewModel.onUpdateMissionProcess(data.type)
        } else {
            onRequestPermissionNotification()
        }
    }

    override fun onRequestPermissionNotification() {
        // After the request dialog, appNotification reflects only the OS permission, not the
        // stored preference.
        RequestNotificationDialogFragment.showDialog(requireActivity()) {
            viewModel.appNotification = notificationController.areNotificationsEnabled()
            viewModel.updateUser(true)
        }
    }

    override fun onSwitchNotification(isEnable: Boolean) {
        // Turning the switch on while the app flag is off goes through the permission request. Any
        // other change is sent directly.
        if (!viewModel.appNotification && isEnable) {
            onRequestPermissionNotification()
        } else {
            viewModel.updateUser(isEnable)
        }
    }

    /**
     * DONE claims the points. Otherwise requireSignIn runs, and the profile detail screen opens
     * only when its callback reports false.
     */
    private fun updateInformation(data: Mission) {
        if (data.status == MissionStatus.DONE) {
            viewModel.claimMissionPoint(data)
        } else {
            (activity as? BaseActivity)?.requireSignIn {
                if (!it) {
                    context?.goToActivity(ProfileDetailActivity::class)
                }
            }
        }
    }

    /**
     * Only a TO_DO mission navigates, and only when the host is a MainNavigator or
     * RewardsActivity; any other host does nothing.
     */
    private fun watchVideo(data: Mission) {
        if (data.status == MissionStatus.TO_DO) {
            when (val currentActivity = activity) {
                is MainNavigator -> currentActivity.backToHome()
                is RewardsActivity -> currentActivity.backToHome()
                else -> {}
            }
        }
    }

    /**
     * Same host rule as watchVideo, but this opens the For You destination.
     */
    private fun shareVideo(data: Mission) {
        if (data.status == MissionStatus.TO_DO) {
            when (val currentActivity = activity) {
                is MainNavigator -> currentActivity.navigateToForYou()
                is RewardsActivity -> currentActivity.navigateToForYou()
                else -> {}
            }
        }
    }

    private fun watchAds(mission: Mission) {
        if (mission.status == MissionStatus.TO_DO) {
            // The first callback shows a cannot-load-ad dialog and is skipped if the fragment has
            // lost its activity. The second reports the watched ad to the view model.
            rewardedAdManager.show(
                {
                    val activityIns = activity ?: return@show
                    ConfirmBottomDialogFragment.showDialog(
                        activityIns,
                        getString(R.string.cannot_load_ad),
                        positiveTitle = getString(R.string.btn_yes)
                    )
                }, {
                    viewModel.onWatchedAds()
                })
        }
    }

    private fun referral(data: Mission) {
        if (data.status == MissionStatus.TO_DO) {
            val extra = ReferralActivity.Extra(true)
            context?.let {
                val intent = Intent(it, ReferralActivity::class.java)
                // The Extra is serialized to JSON and passed as a string under
                // EXTRA_ACTIVITY_DATA.
                intent.putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(extra))
                it.startActivity(intent)
            }
        }
    }


    /**
     * Tracking runs before the dispatch, so every tap is recorded even when the handler does
     * nothing. UNKNOWN shows a warning snackbar, and any type not listed is ignored.
     */
    override fun onPerformMission(mission: Mission) {
        // Track go button clicked
        TrackingGateway.goClicked(mission)
        
        when (mission.type) {
            MissionType.FIRST_LOGIN -> login(mission)
            MissionType.ENABLE_NOTIFICATION -> updateNotification(mission)
            MissionType.UPDATE_PROFILE -> updateInformation(mission)
            MissionType.SHARE_VIDEO -> shareVideo(mission)
            MissionType.WATCH_VIDEO -> watchVideo(mission)
            MissionType.WATCH_ADS -> watchAds(mission)
            MissionType.REFERRAL -> referral(mission)
            MissionType.UNKNOWN -> {
                binding.root.showSnackbar(R.string.feature_under_development_please_come_back_later, R.drawable.ic_warning)
            }
            else -> {}
        }
    }

    private fun enableScheduleReminder(skipToday: Boolean) {
        // Any existing schedule is cleared before the new one is set with the given skipToday
        // value.
        reminderHandler.disableScheduleReminder()
        reminderHandler.enableScheduleReminder(skipToday)
    }
    
    private fun disableScheduleReminder() {
        reminderHandler.disableScheduleReminder()
    }

    override fun onShowTutorialDialog() {
        TutorialDailyMissionDialogFragment.showDialog(requireActivity())
    }

    override fun onNavigateToSetting() {
        // Opens the system notification settings for this app's package; onResume picks up any
        // change on return.
        val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context?.packageName)
        context?.startActivity(intent)
    }

    override fun onReloadDailyCheckin() {
        viewModel.getListCheckInPoint()
    }

    override fun buyProduct(product: ProductDetails) {
        // Purchases run through the view model with the current activity, which the billing flow
        // launches from.
        viewModel.buyIapProduct(requireActivity(), product)
    }
}
