/*
 * Shows the notification setting screen and keeps its single switch row in step with the view
 * model. Each resume passes the system notification permission state to the view model. Collected
 * flows put the stored choice on the row's checked state and missing permission on its warning
 * state, and taps go back to the view model.
 */
package io.obvibex.onlala.presentation.app_setting.notification_setting

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityNotificationSettingBinding
import io.obvibex.onlala.domain.helper.PermissionNotificationController
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.setupView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class NotificationSettingActivity : Hilt_NotificationSettingActivity() {
    private val viewModel: NotificationSettingViewModel by viewModels()

    lateinit var binding: ActivityNotificationSettingBinding
    /**
     * Created on first access in onResume, and the controller gets the activity only through a
     * weak reference.
     */
    private val permissionNotificationController by lazy {
        PermissionNotificationController(WeakReference(this))
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        binding = ActivityNotificationSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
    }

    override fun onResume() {
        super.onResume()
        // Queried on every resume, so the warning follows permission changes made while the screen
        // was in the background.
        viewModel.onResume(permissionNotificationController.areNotificationsEnabled())
    }

    override suspend fun collectFlows(lifecycleScope: CoroutineScope) {
        super.collectFlows(lifecycleScope)
        collectValue(viewModel.notificationSwitch, lifecycleScope) {
            binding.oasNotification.isChecked = it
        }
        collectValue(viewModel.notificationEnable, lifecycleScope) {
            // The warning shows when notifications are not enabled: notificationEnable false gives
            // warning true.
            binding.oasNotification.warning = !it
        }
    }

    private fun setupView() {
        binding.layoutTopBar.setupView(text = getString(R.string.notifications_setting), btnBackClickListener = {
            finish()
        })
        binding.oasNotification.viewClickable.setThrottleClickListener {
            // The tap does not flip the row itself, so the requested value is the inverse of the
            // shown state. With the warning on, only the stored choice changes and no registration
            // call is made.
            val checked = binding.oasNotification.isChecked
            if (binding.oasNotification.warning) {
                viewModel.updateSwitchState(!checked)
            } else {
                viewModel.onSwitchNotification(!checked)
            }
        }
    }
}
