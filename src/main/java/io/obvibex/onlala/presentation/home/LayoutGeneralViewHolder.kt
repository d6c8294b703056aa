/*
 * Fallback holder the adapter uses for any layout type that has no holder of its own. It inflates
 * item_layout and passes each item to bindLayout on the root.
 */
package io.obvibex.onlala.presentation.home

import android.view.ViewGroup

import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemLayoutBinding

class LayoutGeneralViewHolder(
    parent: ViewGroup,
    onClickListener: OnItemClickListener
) : LayoutViewHolder(parent, R.layout.item_layout, onClickListener) {

    private val binding by lazy {
        ItemLayoutBinding.bind(itemView)
    }

    override fun bind(data: HomeItem.LayoutItem, position: Int) {
        binding.root.bindLayout(data)
    }

}
