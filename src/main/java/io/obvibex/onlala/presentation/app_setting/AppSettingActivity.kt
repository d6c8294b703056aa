/*
 * Runs the app settings screen, which has rows for notification settings, closing the account, an
 * auto-unlock toggle and clearing the cache, with the cache size shown as the row's subtitle.
 * safeOnCreate inflates the layout and wires the static rows. collectFlows then copies the view
 * model's flows into the views: the loading dialog, snackbars, the toggle state and the cache row.
 * Each onResume asks the view model to recompute the cache size for a folder under cacheDir, and
 * clearing targets the same folder. Deleting the profile and clearing the cache both go through a
 * confirm bottom dialog first.
 */
package io.obvibex.onlala.presentation.app_setting

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.obvibex.io.onappdata.model.constant.SignInState
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectChanged
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.goToActivity
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.databinding.ActivityAppSettingBinding
import io.obvibex.onlala.databinding.ItemProfileActionBinding
import io.obvibex.onlala.extensions.restartApp
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.setupView
import io.obvibex.onlala.presentation.app_setting.notification_setting.NotificationSettingActivity
import io.obvibex.onlala.presentation.profile.ProfileAction
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.dialog.LoadingDialog
import io.obvibex.player.OnMediaPlayer
import io.obvibex.player.extension.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

@AndroidEntryPoint
class AppSettingActivity : Hilt_AppSettingActivity() {

    private lateinit var binding: ActivityAppSettingBinding
    private val viewModel: AppSettingViewModel by viewModels()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        binding = ActivityAppSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, so the cache subtitle is refreshed
        // after leaving and coming back, not only on first creation.
        syncCacheSpace()
    }

    private fun setupView() {
        binding.layoutTopBar.setupView(getString(R.string.app_settings)) {
            finish()
        }

        bindActionMenu(binding.layoutNotificationSetting, ProfileAction.NotificationSetting) {
            goToActivity(NotificationSettingActivity::class)
        }
        bindActionMenu(binding.layoutCloseAccount, ProfileAction.CloseAccount) {
            showDialogConfirmDeleteAccount()
        }
        // Visibility is read once at setup. The signInState collector in collectFlows closes the
        // screen rather than updating this row.
        binding.layoutCloseAccount.root.isVisible = CommonState.signInState.value == SignInState.USER
        binding.oasAutoUnlock.viewClickable.setThrottleClickListener {
            // The click lands on an overlay view, not on the switch itself. It requests the
            // opposite of the current state, so an unchecked switch calls
            // toggleAutoUnlockEpisode(true). The switch only flips when autoUnlockEpisode emits
            // below.
            val isChecked = binding.oasAutoUnlock.isChecked
            viewModel.toggleAutoUnlockEpisode(!isChecked)
        }
    }

    private fun syncCacheSpace() {
        lifecycleScope.launch {
            // The path is built exactly as in clearCache, so the size shown and the folder cleared
            // are the same directory.
            val cachePath = File(cacheDir, OnMediaPlayer.config.cacheDirectory)
            viewModel.updateCacheSpace(cachePath)
        }
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        collectChanged(CommonState.signInState, scope) { finish() }
        // Only a true emission restarts the app; false is ignored.
        collectData(viewModel.onSignOutFail, scope) { state ->
            if (state) restartApp()
        }
        collectData(viewModel.isLoading, scope) { isLoading ->
            if (isLoading) {
                LoadingDialog.show(this)
            } else {
                LoadingDialog.hide(this)
            }
        }
        collectData(viewModel.toastMessage, scope) { messageRes ->
            binding.root.showSnackbar(messageRes.second, messageRes.first)
        }
        collectValue(viewModel.autoUnlockEpisode, scope) { autoUnlock ->
            binding.oasAutoUnlock.isChecked = autoUnlock
        }
        // Each emission rebinds the whole clear-cache row, with the emitted value as its
        // ProfileAction and cacheSpace as the subtitle. The click listener is also set again, so
        // the row stays current after a resize or a clear.
        collectValue(viewModel.cacheMenu, scope) { cacheMenu ->
            bindActionMenu(binding.layoutClearCache, cacheMenu, cacheMenu.cacheSpace) {
                showDialogConfirmClearCache()
            }
        }
    }

    private fun clearCache() {
        val cachePath = File(cacheDir, OnMediaPlayer.config.cacheDirectory)
        viewModel.clearCache(cachePath)
    }

    /**
     * Fills the row's icon and title from the action's resources, sets the subtitle text and
     * attaches a throttled click that runs action. Calling it again on the same row overwrites all
     * four.
     */
    private fun bindActionMenu(
            view: ItemProfileActionBinding,
            profileAction: ProfileAction,
            subTitle: String = "",
            action: () -> Unit
    ) {
        view.ivIcon.setImageResource(profileAction.iconRes)
        view.tvTitle.setText(profileAction.titleRes)
        view.tvSubTitle.text = subTitle
        view.root.setThrottleClickListener { action() }
    }

    private fun showDialogConfirmClearCache() {
        // Only the positive button clears the cache; cancel just dismisses.
        ConfirmBottomDialogFragment.showDialogV2(
                activity = this,
                title = getString(R.string.clear_cache),
                message = getString(R.string.clear_cache_confirm_msg),
                positiveTitle = getString(R.string.delete_capitalize),
                positiveListener = {
                    clearCache()
                },
                negativeTitle = getString(R.string.cancel)
        )
    }

    private fun showDialogConfirmDeleteAccount() {
        // Account deletion is confirmed before the view model is called. The results come back
        // through isLoading, onSignOutFail and signInState.
        ConfirmBottomDialogFragment.showDialogV2(
                activity = this,
                title = getString(R.string.close_account_title),
                message = getString(R.string.close_account_message),
                positiveTitle = getString(R.string.delete_capitalize),
                positiveListener = {
                    viewModel.deleteProfile()
                },
                negativeTitle = getString(R.string.cancel)
        )
    }
}
