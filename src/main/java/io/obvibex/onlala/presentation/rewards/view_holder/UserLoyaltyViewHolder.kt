/*
 * Binds the user loyalty header of the rewards list: a tutorial entry that opens the tutorial
 * dialog through the rewards listeners, and the current point balance.
 */
package io.obvibex.onlala.presentation.rewards.view_holder

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemLayoutUserLoyaltyBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.rewards.RewardsItem
import io.obvibex.onlala.presentation.rewards.RewardsListeners

internal class UserLoyaltyViewHolder(
    parent: ViewGroup,
    private val onListeners: RewardsListeners
) : BaseViewHolder(parent, R.layout.item_layout_user_loyalty),
    BindDataViewHolder<RewardsItem.RewardsUserLoyalty> {

    private val binding by lazy {
        ItemLayoutUserLoyaltyBinding.bind(itemView)
    }

    override fun bind(
        data: RewardsItem.RewardsUserLoyalty,
        oldData: RewardsItem.RewardsUserLoyalty?
    ) {
        // Skips all work when the item equals the last bound one. Otherwise the click listener is
        // attached again, and the balance text is written only when the balance changed or there
        // was no previous item.
        if (data != oldData) {
            binding.layoutTutorial.root.setThrottleClickListener {
                onListeners.onShowTutorialDialog()
            }

            // Update point balance
            if (data.pointBalance != oldData?.pointBalance)
                binding.layoutMyPoint.tvPointBalance.text = data.pointBalance.toString()
        }
    }
}
