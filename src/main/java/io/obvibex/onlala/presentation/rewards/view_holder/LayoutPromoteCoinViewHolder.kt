/*
 * Binds the promote-coin block of the rewards list. The binding is created lazily from itemView,
 * and bindLayout runs on its root only when the item is not equal to the one bound before.
 */
package io.obvibex.onlala.presentation.rewards.view_holder

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemLayoutPromoteCoinBlockBinding
import io.obvibex.onlala.presentation.rewards.RewardsItem

class LayoutPromoteCoinViewHolder(
    parent: ViewGroup,
) : BaseViewHolder(
    parent = parent,
    layoutRes = R.layout.item_layout_promote_coin_block
),
    BindDataViewHolder<RewardsItem.PromoteCoin> {

    private val binding by lazy {
        ItemLayoutPromoteCoinBlockBinding.bind(itemView)
    }

    override fun bind(
        data: RewardsItem.PromoteCoin,
        oldData: RewardsItem.PromoteCoin?,
    ) {
        // A null oldData counts as different, so the first bind always calls bindLayout; later
        // equal items skip it.
        if (data != oldData) {
            binding.root.bindLayout()
        }
    }
}
