/*
 * Binds the exploration section of the rewards list. It calls bindLayout on the binding's root
 * view only when the item differs from the previously bound one, so rebinding an equal item does
 * nothing.
 */
package io.obvibex.onlala.presentation.rewards.view_holder

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemLayoutExplorationBinding
import io.obvibex.onlala.presentation.rewards.RewardsItem

class ExplorationViewHolder(
    parent: ViewGroup
) : BaseViewHolder(
    parent,
    R.layout.item_layout_exploration
),
    BindDataViewHolder<RewardsItem.RewardsExploration> {

    private val binding by lazy {
        ItemLayoutExplorationBinding.bind(itemView)
    }

    override fun bind(
        data: RewardsItem.RewardsExploration,
        oldData: RewardsItem.RewardsExploration?
    ) {
        // A null oldData always differs from data, so the first bind always calls bindLayout.
        if (data != oldData) {
            binding.root.bindLayout()
        }
    }
}
