/*
 * Feeds Device items into rows of a single view type. ListAdapter diffs each submitted list, and
 * each bind passes the row position so the holder can mark the first row.
 */
package io.obvibex.onlala.presentation.profile.section.device_management

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.obvibex.io.onappdata.model.Device
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

class DeviceManagementAdapter :
    ListAdapter<Device, DeviceManagementViewHolder>(SimpleDiffUtilCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DeviceManagementViewHolder {
        return DeviceManagementViewHolder(parent)
    }

    override fun onBindViewHolder(holder: DeviceManagementViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }
}
