/*
 * Holder for highlight thumbnail layouts that binds the whole item to its root view. It passes a
 * flag that is true only at adapter position 0.
 */
package io.obvibex.onlala.presentation.home

import android.view.ViewGroup

import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemLayoutHighlightTallBinding

class LayoutHighlightTallViewHolder(
    parent: ViewGroup,
    onClickListener: OnItemClickListener
) : LayoutViewHolder(parent, R.layout.item_layout_highlight_tall, onClickListener) {

    private val binding by lazy{
        ItemLayoutHighlightTallBinding.bind(itemView)
    }

    override fun bind(data: HomeItem.LayoutItem, position: Int) {
        binding.root.bindLayout(data, position == 0)
    }

    /**
     * A lastSynced payload rebinds the item without the position flag.
     */
    override fun bindLayoutPayload(data: HomeItem.LayoutItem) {
        binding.root.bindLayout(data)
    }

}
