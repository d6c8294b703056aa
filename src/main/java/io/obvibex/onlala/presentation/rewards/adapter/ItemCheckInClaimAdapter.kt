/*
 * Shows the check-in claim list with two row layouts, passing one shared item width to every
 * holder it creates.
 */
package io.obvibex.onlala.presentation.rewards.adapter

import android.view.ViewGroup
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.presentation.rewards.CheckInClaimItem

class ItemCheckInClaimAdapter(
    private val itemWidth: Int,
) : BaseListAdapter<CheckInClaimItem, BaseViewHolder>(CheckInClaimDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        // Medium entries map to view type 0 and every other entry to 1, which onCreateViewHolder
        // turns into the large holder.
        return if (getItem(position) is CheckInClaimItem.CheckInClaimMedium) {
            0
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 0) {
            CheckInClaimMediumViewHolder(parent, itemWidth)
        } else {
            CheckInClaimLargeViewHolder(parent, itemWidth)
        }
    }
}
