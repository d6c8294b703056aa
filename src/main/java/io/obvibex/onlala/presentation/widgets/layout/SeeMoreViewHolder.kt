/*
 * Holder for the short see-more cell that reports a tap on its text to the listener as
 * SEE_MORE_ITEMS, without any item data.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.view.ViewGroup

import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemSeeMoreShortBinding
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener

class SeeMoreViewHolder(parent: ViewGroup, private val onClickListener: OnItemClickListener) :
    BaseViewHolder(parent, R.layout.item_see_more_short) {

    /**
     * Binding is lazy but is first touched in init.
     */
    private val binding by lazy {
        ItemSeeMoreShortBinding.bind(itemView)
    }

    init {
        binding.tvSeeMore.setOnClickListener {
            onClickListener.onClicked(ItemActionType.SEE_MORE_ITEMS)
        }
    }
}
