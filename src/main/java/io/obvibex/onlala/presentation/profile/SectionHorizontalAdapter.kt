/*
 * Lists order status entries in a horizontal row, diffed by SimpleDiffUtilCallback through
 * BaseListAdapter. The holder is an inner class so it can reach the adapter's onSessionCallback,
 * which receives the tapped entry. Each bind compares the new entry with the previous one and
 * refreshes only the parts that changed.
 */
package io.obvibex.onlala.presentation.profile

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.databinding.ItemProfileHorizontalActionStatusBinding
import io.obvibex.onlala.extensions.bindCartCount
import io.obvibex.onlala.extensions.setThrottleClickListener

class SectionHorizontalAdapter(
    private val onSessionCallback: ((ProfileAction) -> Unit)?
) : BaseListAdapter<ProfileAction.OrderStatusDataHolder, SectionHorizontalAdapter.ViewHolder>(SimpleDiffUtilCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    inner class ViewHolder(parent: ViewGroup) :
        BaseViewHolder(parent, R.layout.item_profile_horizontal_action_status),
        BindDataViewHolder<ProfileAction.OrderStatusDataHolder> {

        private val binding by lazy {
            ItemProfileHorizontalActionStatusBinding.bind(itemView)
        }

        override fun bind(
            data: ProfileAction.OrderStatusDataHolder,
            oldData: ProfileAction.OrderStatusDataHolder?
        ) {
            // Icon, title and click listener are refreshed on the first bind (oldData null) or
            // when orderStatus changes, and the new listener captures the new data.
            if (oldData == null || data.orderStatus != oldData.orderStatus) {
                binding.ivIcon.setImageResource(data.iconRes)
                binding.tvTitle.setText(data.titleRes)
                binding.root.setThrottleClickListener {
                    onSessionCallback?.invoke(data)
                }
            }

            // The badge is checked separately, so a change in count alone leaves the icon, title
            // and listener untouched.
            if (oldData == null || data.count != oldData.count) {
                binding.tvBadgeCart.bindCartCount(data.count)
            }
        }
    }
}
