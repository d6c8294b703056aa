/*
 * Hosts the main screen: a bottom navigation bar built from the menu list the view model
 * publishes, with each tab mapped by its action type to a fragment shown through the lazily built
 * navigation object. Launch and new intents carry a JSON extra decoded into MainExtra, which picks
 * an initial tab, opens a content detail or forwards to a sharing destination, while short and
 * channel values from it are kept in read-once fields. Tab changes go through the view model: a
 * bar selection calls tabSelected, and the currentTab flow, collected while resumed, calls
 * showTabAt, which navigates and keeps the bar in step. The binding must be inflated in
 * safeOnCreate before anything else touches views.
 */
package io.obvibex.onlala.presentation.main

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obvibex.io.onappdata.model.Menu
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.constant.ActionType
import com.obvibex.io.onappdata.model.constant.ActionTypeSerializer
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.FormatContentSerializer
import com.obvibex.io.onappdata.network.isNetworkAvailable
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.FragmentDirection
import io.obvibex.core.base.navigation.FragmentNavigation
import io.obvibex.core.base.navigation.MainNavigator
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.isAvailable
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.appcenter.AppCenter
import io.obvibex.onlala.base.Reloadable
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.databinding.ActivityMainBinding
import io.obvibex.onlala.extensions.applyThemeBackground
import io.obvibex.onlala.extensions.openAppPlayStore
import io.obvibex.onlala.extensions.onlala.goToDetail
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.toColor
import io.obvibex.onlala.presentation.home.HomeFragment
import io.obvibex.onlala.presentation.other.EmptyFragment
import io.obvibex.onlala.presentation.playlist.PlaylistFragment
import io.obvibex.onlala.presentation.profile.UserProfileFragment
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment
import io.obvibex.onlala.presentation.rewards.RewardsFragment
import io.obvibex.onlala.presentation.theme_setting.ThemeAttributes
import io.obvibex.onlala.presentation.theme_setting.ThemeSettings
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.onlala.service.DummyService
import io.obvibex.onlala.tracking.TrackingGateway
import io.obvibex.onlala.tracking.clevertap.CleverTapGateway
import io.obvibex.onlala.utils.TrackingUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import timber.log.Timber
import io.obvibex.onlala.domain.helper.OnAppNotificationManager

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), MainNavigator {
    /**
     * Assigned first thing in safeOnCreate; reading it earlier throws because it is lateinit.
     */
    internal lateinit var binding: ActivityMainBinding

    internal val viewModel: MainViewModel by viewModels()
    /**
     * Position of the user-profile item in the bottom menu, recorded while the menu is built;
     * while it is -1 the lookup in getProfileMenu fails and yields null.
     */
    private var indexOfProfileMenu: Int = -1
    private val themeAttributes: ThemeAttributes by lazy { MainActivityThemeAttributesProvider() }
    /**
     * Built on first use, once the activity exists; the trailing () invokes the factory to get the
     * navigation.
     */
    private val mainNavigation: FragmentNavigation by lazy { MainNavigationFactory(this)() }

    // the following values are consumed once: reading them clears them
    private var initialShortId: String? = null
        get() = field?.also { field = null }
    private var initialShort: ShortMedia? = null
        get() = field?.also { field = null }

    private var tvCabInitChannel: String? = null
        get() = field?.also { field = null }
    private var tvCabInitProgram: String? = null
        get() = field?.also { field = null }
    private var tvCabInitMessage: Int? = null
        get() = field?.also { field = null }

    @Inject
    lateinit var onAppNotificationManager: OnAppNotificationManager

    /**
     * Payload decoded from the intent's extra string; every field defaults to null, so JSON
     * lacking a key still decodes, and the three enum-like fields use their own serializers.
     */
    @Serializable
    data class MainExtra(
        val shortId: String? = null,
        val short: ShortMedia? = null,
        val programId: String? = null,
        val channelId: String? = null,
        @Serializable(with = FormatContentSerializer::class)
        val formatContent: FormatContent? = null,
        val tvMessageRes: Int? = null,
        val vodId: String? = null,
        @Serializable(with = TargetScreenSerializer::class)
        val targetScreenOfSharing: TargetScreenOfSharing? = null,
        val sharingData: String? = null,
        @Serializable(with = ActionTypeSerializer::class)
        val tabAction: ActionType? = null,
    )

    /**
     * Single reload flag that defaults to false when absent from the JSON.
     */
    @Serializable
    data class LanguageExtra(val isReload: Boolean = false)

    /**
     * The binding must exist before the back handler, the launch-extra parsing and the theme
     * background, and the initial tab found in the extra is passed to loadMainMenus so the first
     * menu load can use it.
     */
    override fun safeOnCreate(savedInstanceState: Bundle?) {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        handleOnBackPressed()
        viewModel.init()
        /**
         * Also fills the read-once fields and may open a detail screen at once, in which case the
         * result is null.
         */
        val tabActionInit = loadInitTabData()
        viewModel.loadMainMenus(tabActionInit)

        AppCenter.setup(application, getString(R.string.app_center_key))
        bindDummyServiceToFixPipIssue()

        CleverTapGateway.enableNetworkInfoReporting()

        binding.root.applyThemeBackground()
    }

    // deep link navigate to target screen
    override fun onNewIntent(intent: Intent?) {
        // Fade animation for a new intent that reaches this already running instance.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        super.onNewIntent(intent)
        // Malformed JSON is logged and treated as no extra, so the intent changes nothing.
        intent?.extraDataStr()?.let { data ->
            try {
                json.decodeFromString<MainExtra>(data)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.let {
            // Priority is short, then tab action, then sharing target; an extra with both shortId
            // and tabAction only opens the short tab, while a blank shortId with no short falls
            // through to the later checks.
            if (it.shortId.isNotNullOrBlank() || it.short != null) {
                navigateToShort(it.shortId, it.short)
                return
            }
            if (it.tabAction != null) {
                navigateToTab(it.tabAction)
                return
            }
            // The boolean from navigateToDestination is ignored here, unlike on launch where a
            // false result schedules one delayed retry.
            it.targetScreenOfSharing?.navigateToDestination(this, it.sharingData)
        }
    }

    /** @return tab action depending on extra */
    private fun loadInitTabData(): ActionType? = intent?.extraDataStr()?.let { data ->
        try {
            json.decodeFromString<MainExtra>(data)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }?.let {
        // Stored before any branch returns, so even a TV or detail launch leaves these values for
        // a later one-time read.
        initialShortId = it.shortId
        initialShort = it.short
        tvCabInitChannel = it.channelId
        tvCabInitProgram = it.programId
        tvCabInitMessage = it.tvMessageRes

        // Here a non-null but blank shortId still selects the short tab, unlike the blank check in
        // onNewIntent.
        if (it.shortId != null || it.short != null) return@let ActionType.SHORT

        // Either id is enough; a blank channelId with a non-blank programId still gives TV_CAB.
        if (it.channelId.isNotNullOrBlank() || it.programId.isNotNullOrBlank()) {
            return@let ActionType.TV_CAB
        }

        // Needs both a non-blank vod id and a format; the detail opens right away and null goes to
        // loadMainMenus as the initial tab.
        if (it.vodId.isNotNullOrBlank() && it.formatContent != null) {
            it.formatContent.goToDetail(this, it.vodId!!)
            return@let null
        }

        // A sharing target that maps to a tab action wins; only targets without one are navigated
        // to directly.
        val tabAction = it.targetScreenOfSharing?.getActionType()
        if (tabAction != null) {
            return@let tabAction
        }
        // A false result from the first attempt schedules exactly one retry 100 ms later on the
        // root view, and the retry's result is not checked.
        if (it.targetScreenOfSharing != null && !it.targetScreenOfSharing.navigateToDestination(this, it.sharingData)) {
            binding.root.postDelayed(
                {
                    it.targetScreenOfSharing.navigateToDestination(this, it.sharingData)
                },
                100,
            )
        }
        return@let null
    }

    private fun handleOnBackPressed() {
        // The callback is enabled and tied to this activity's lifecycle, so back presses reach the
        // exit dialog rather than closing the activity, unless a callback added later takes them
        // first.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showDialogConfirmExit()
                }
            },
        )
    }

    /**
     * Item ids equal menu positions, so id 0 is the first tab; if it is already selected the
     * current fragment reloads when it is Reloadable, otherwise selecting it fires the
     * item-selected listener.
     */
    override fun backToHome() {
        if (binding.bottomNavMain.selectedItemId == 0) {
            (mainNavigation.currentFragment as? Reloadable)?.reload()
        } else {
            binding.bottomNavMain.selectedItemId = 0
        }
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        // Notification registration runs only when the app is initialized and a network is
        // available.
        val isAppInitialized = isAppInitialized()
        if (isAppInitialized && isNetworkAvailable()) {
            onAppNotificationManager.registrationNotification(false)
        }
        // Each emitted menu list rebuilds the whole bottom bar.
        viewModel.mainMenus.collectData(scope) {
            bindBottomNavMenus(it)
        }
        // Profile changes swap the avatar icon; with no profile menu item nothing happens, and a
        // null profile or blank URL shows the placeholder.
        CommonState.userProfile.collectValue(scope) { profile ->
            getProfileMenu()?.let {
                loadProfileAvatar(it, profile?.avatarUrl)
            }
        }
        // Only a true value shows the popup; the flow starts false.
        viewModel.showNewAppVersionPopup.collectValue(scope, CollectFlowsNewVersionCallback(this))
        // repeatOnLifecycle does not return until the lifecycle is destroyed, so it has to be the
        // last step; tab collection restarts on each resume and stops when the activity leaves the
        // resumed state.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.currentTab.collect { showTabAt(it) }
        }
    }

    /**
     * Only the positive button has a listener, and it opens the app's store page.
     */
    internal fun showNewVersionPopup() {
        val textConfirm = getString(R.string.new_version_available)
        val textNo = getString(R.string.cancel)
        val textYes = getString(R.string.update)
        ConfirmBottomDialogFragment.showDialog(
            this,
            message = textConfirm,
            negativeTitle = textNo,
            positiveTitle = textYes,
            positiveListener = View.OnClickListener {
                openAppPlayStore()
            },
        )
    }

    // region Navigates
    fun navigateToShort(shortId: String? = null, initialShort: ShortMedia? = null) {
        // Stored even when no short tab exists and the method returns early.
        initialShortId = shortId
        this.initialShort = initialShort
        // Because item ids are menu positions, the index of the first SHORT menu is also its item
        // id; no menu data or no SHORT entry gives -1, and nothing happens.
        val indexOfShortTab = viewModel.mainMenus.data?.indexOfFirst {
            it.actionType == ActionType.SHORT
        } ?: -1
        if (indexOfShortTab < 0) return
        // When the short tab is already selected, the selection is left as it is and only the last
        // visible ReelMediaFragment is looked up.
        if (binding.bottomNavMain.selectedItemId == indexOfShortTab) {
            getLastFragmentVisible(ReelMediaFragment::class.java)
            return
        }
        binding.bottomNavMain.selectedItemId = indexOfShortTab
    }

    override fun navigateToForYou() {
        navigateToTab(ActionType.FOR_YOU)
    }

    private fun navigateToTab(action: ActionType) {
        // Same id lookup as navigateToShort; a missing action leaves the current tab untouched.
        val index = viewModel.mainMenus.data?.indexOfFirst {
            it.actionType == action
        } ?: -1
        if (index > -1) {
            binding.bottomNavMain.selectedItemId = index
        }
    }
    // endregion

    // region Fragments
    /** [Tab Navigation] */
    internal fun bindBottomNavMenus(menus: List<Menu>) {
        // if menu only has 1 item -> don't show bottom nav view, just set contentView padding
        if (menus.size == 1) {
            binding.bottomNavMain.isVisible = false
            // In this case the menu items, listeners and profile index are never set up, so tabs
            // change only through the view model's currentTab flow.
            adjustEdgePadding(binding.root) { _, insets ->
                binding.root.updatePadding(bottom = insets.bottom)
            }
            return
        }
        binding.bottomNavMain.isVisible = true
        // Clears inset padding left by an earlier single-menu list.
        binding.root.setPadding(0, 0, 0, 0)
        // A themed background also drops the icon tint so themed icons keep their own colors; with
        // no themed background the bar is black and the tint stays.
        themeAttributes.bottomNavBarBackground?.let {
            binding.bottomNavMain.setBackgroundResource(it)
            binding.bottomNavMain.itemIconTintList = null
        } ?: run {
            binding.bottomNavMain.setBackgroundResource(R.color.black)
        }

        val (normalColor, selectedColor) = themeAttributes.getBottomNavTextColor()
        // Both colors must parse, and if either toColor gives null the default text colors stay;
        // the unchecked state maps to normal and the checked state to selected.
        normalColor.toColor()?.let { normal ->
            selectedColor.toColor()
                ?.let { select ->
                    val states = arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked),
                    )
                    val colors = intArrayOf(normal, select)
                    binding.bottomNavMain.setItemTextColor(ColorStateList(states, colors))
                }
        }

        val menuIcons = themeAttributes.getBottomNavBarMenuIcon()
        binding.bottomNavMain.menu.run {
            // Rebuilt from scratch, and each item's id is its list index, which the id-to-tab
            // lookups elsewhere in this class depend on.
            clear()
            menus.forEachIndexed { index, menu ->
                add(android.view.Menu.NONE, index, android.view.Menu.NONE, menu.localisedName).apply {
                    // An action type with no themed icon gets no icon, and the profile index is
                    // recorded only when a profile icon exists.
                    menuIcons[menu.actionType]?.let {
                        if (menu.actionType == ActionType.USER_PROFILE) {
                            indexOfProfileMenu = index
                        }
                        setIcon(it)
                    }
                }
            }
        }
        binding.bottomNavMain.setOnItemSelectedListener {
            // Tracking fires only on a real tab change; tabSelected runs either way, and returning
            // true lets the bar show the selection.
            if (it.itemId != viewModel.currentTab.value) {
                viewModel.getMenuItemAt(it.itemId)?.let { menu ->
                    TrackingUtils.trackSelectMenu(menu)
                }
            }
            viewModel.tabSelected(it.itemId)
            true
        }
        // Reselecting reloads the current fragment only if it passes isAvailable, has a context
        // and implements Reloadable.
        binding.bottomNavMain.setOnItemReselectedListener {
            (mainNavigation.currentFragment?.takeIf { fragment ->
                fragment.isAvailable() && fragment.context != null
            } as? Reloadable)?.reload()
        }
    }

    @Suppress("unused")
    fun showBottomAction(shown: Boolean) {
        binding.llBottomAction.isVisible = shown
    }

    @Suppress("unused")
    fun bindBottomAction(positiveAction: () -> Unit = {}, negativeAction: () -> Unit = {}) {
        binding.btnPositive.setThrottleClickListener { positiveAction() }
        binding.btnNegative.setThrottleClickListener { negativeAction() }
    }

    @Suppress("unused")
    fun enableNegativeBottomAction(isEnabled: Boolean) {
        binding.btnNegative.isEnabled = isEnabled
    }

    /**
     * An index of -1 or past the menu size makes the lookup throw; the exception is caught and
     * null is returned.
     */
    internal fun getProfileMenu(): MenuItem? = try {
        binding.bottomNavMain.menu[indexOfProfileMenu]
    } catch (e: Exception) {
        null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> getLastFragmentVisible(clazz: Class<T>): T? {
        return supportFragmentManager.fragments.lastOrNull {
            clazz.isInstance(it) && !it.isHidden
        } as? T
    }

    internal fun loadProfileAvatar(menuItem: MenuItem, avatarUrl: String? = null) {
        // Tint is cleared so the avatar bitmap shows in its own colors.
        binding.bottomNavMain.itemIconTintList = null
        if (avatarUrl.isNullOrBlank()) {
            menuItem.setIcon(R.drawable.ic_profile_placeholder)
            return
        }
        // Glide ties the request to this activity's lifecycle; the bitmap is circle-cropped and
        // set as the item icon, and when Glide clears the target the icon becomes the drawable it
        // hands over.
        Glide.with(this)
            .asBitmap()
            .load(avatarUrl)
            .placeholder(R.drawable.ic_user_profile)
            .apply(RequestOptions.circleCropTransform())
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    menuItem.icon = BitmapDrawable(resources, resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    menuItem.icon = placeholder
                }
            })
    }

    /**
     * Runs for each currentTab value; an index with no menu item is ignored.
     */
    internal fun showTabAt(index: Int) {
        val menuItem = viewModel.getMenuItemAt(index) ?: return

        val screen = getDirection(menuItem)
        Timber.d("showTabAt $screen, fragmentInfo ${screen.tag}")
        mainNavigation.navigateTo(direction = screen)
        // Only an out-of-step bar is updated; setting the id fires the selected listener, which
        // calls tabSelected again with the same index, while skipping an equal id avoids the
        // reselect listener's reload.
        if (binding.bottomNavMain.selectedItemId != index) {
            binding.bottomNavMain.selectedItemId = index
        }
        if (screen.target == PlaylistFragment::class.java) TrackingGateway.playlistClicked()
    }

    /**
     * HOMEPAGE passes its menu to the fragment; SHORT, TV_CAB and any other unlisted type land on
     * EmptyFragment here.
     */
    private fun getDirection(menu: Menu): FragmentDirection = when (menu.actionType) {
        ActionType.HOMEPAGE -> FragmentDirection(
            target = HomeFragment::class.java,
            extras = HomeFragment.HomeExtra(menu),
        )
        ActionType.FOR_YOU -> FragmentDirection(
            target = ReelMediaFragment::class.java,
            extras = ReelMediaFragment.Extra(),
        )
        ActionType.REWARDS -> FragmentDirection(
            target = RewardsFragment::class.java,
        )
        ActionType.FAVORITE -> FragmentDirection(
            target = PlaylistFragment::class.java,
        )
        ActionType.USER_PROFILE -> FragmentDirection(
            target = UserProfileFragment::class.java,
        )
        else -> FragmentDirection(
            target = EmptyFragment::class.java,
        )
    }

    /**
     * Confirming applies the theme icon change for this activity and then finishes it; the cancel
     * button has no listener.
     */
    internal fun showDialogConfirmExit() {
        val messageExit = getString(R.string.message_confirm_quit_app)
        val textYes = getString(R.string.btn_yes)
        val textNo = getString(R.string.cancel)
        ConfirmBottomDialogFragment.showDialogV2(
            activity = this,
            message = messageExit,
            positiveTitle = textYes,
            positiveListener = View.OnClickListener {
                ThemeSettings.appliedChangeForIcon(this)
                finish()
            },
            negativeTitle = textNo,
        )
    }

    /**
     * Binds a dummy service to work around a picture-in-picture issue.
     */
    private fun bindDummyServiceToFixPipIssue() {
        // BIND_AUTO_CREATE creates the service if needed and keeps it alive while bound; both
        // connection callbacks do nothing.
        val intent = Intent(this, DummyService::class.java)
        bindService(
            intent,
            object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) = Unit

                override fun onServiceDisconnected(name: ComponentName?) = Unit
            },
            BIND_AUTO_CREATE,
        )
    }

    // endregion
}
