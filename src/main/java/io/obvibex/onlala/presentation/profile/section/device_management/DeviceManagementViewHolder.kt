/*
 * Binds one device row: the model name becomes the title, and the subtitle is an update label
 * followed by the formatted update time.
 */
package io.obvibex.onlala.presentation.profile.section.device_management

import android.annotation.SuppressLint
import android.view.ViewGroup
import com.obvibex.io.onappdata.model.Device
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemDeviceBinding
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.utils.DateTime

class DeviceManagementViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent = parent, R.layout.item_device) {
    private val binding by lazy { ItemDeviceBinding.bind(itemView) }

    @SuppressLint("SetTextI18n")
    fun bind(device: Device, position: Int) {
        with(binding) {
            tvTitle.text = device.model
            tvSubTitle.text =
                context.getString(R.string.device_update_at) + device.updatedAt?.let { DateTime.formatDate(it) }.orEmpty()
            // This is assigned on every bind, so a recycled holder that showed the first row loses
            // its selection.
            root.isSelected = position == 0
        }
    }
}
