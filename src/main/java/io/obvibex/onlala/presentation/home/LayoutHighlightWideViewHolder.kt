/*
 * Holder for wide thumbnail layouts that reads item_layout_highlight_wide through a lazy view
 * binding and passes each item to bindLayout on the root. It ignores the position.
 */
package io.obvibex.onlala.presentation.home

import android.view.ViewGroup

import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemLayoutHighlightWideBinding

class LayoutHighlightWideViewHolder(
    parent: ViewGroup,
    onClickListener: OnItemClickListener
) : LayoutViewHolder(parent, R.layout.item_layout_highlight_wide, onClickListener) {

    private val binding by lazy{
        ItemLayoutHighlightWideBinding.bind(itemView)
    }

    override fun bind(data: HomeItem.LayoutItem, position: Int) {
        binding.root.bindLayout(data)
    }

}
