/*
 * Lists devices. onCreate asks the view model to load them, and collectFlows passes each emitted
 * list to the adapter, which diffs it into the RecyclerView.
 */
package io.obvibex.onlala.presentation.profile.section.device_management

import android.os.Bundle
import androidx.activity.viewModels
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityDeviceManagementBinding
import io.obvibex.onlala.extensions.setupView
import io.obvibex.onlala.presentation.base.BaseActivity
import kotlinx.coroutines.CoroutineScope

class DeviceManagementActivity : BaseActivity() {
    private val binding by lazy { ActivityDeviceManagementBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<DeviceManagementViewModel>()

    /**
     * The first access happens when the first list is emitted in collectFlows, and that is when
     * the adapter is attached to rcvDevice. The RecyclerView has no adapter until data arrives.
     */
    private val adapter by lazy {
        DeviceManagementAdapter().also {
            binding.rcvDevice.adapter = it
        }
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        with(viewModel) {
            // The view model is obtained through viewModels, so it outlives configuration changes.
            // This load still runs on every activity creation, including recreations.
            getDevices()
        }
        binding.layoutTopBar.setupView(getString(R.string.device_management)) {
            finish()
        }
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        collectValue(viewModel.devices, scope) {
            adapter.submitList(it)
        }
    }
}
