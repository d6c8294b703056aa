/*
 * View holder for the wide mini-app row. It inflates its own layout through the base constructor
 * and sends both full and payload binds of a LayoutItem to bindLayout on the binding's root view.
 */
package io.obvibex.onlala.presentation.home

import android.view.ViewGroup

import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemLayoutWideMiniAppBinding
import io.obvibex.onlala.presentation.home.HomeItem.LayoutItem

class LayoutWideMiniAppViewHolder constructor(
    parent: ViewGroup,
    onClickListener: OnItemClickListener
) : LayoutViewHolder(parent, R.layout.item_layout_wide_mini_app, onClickListener) {
    private val binding: ItemLayoutWideMiniAppBinding by lazy {
        ItemLayoutWideMiniAppBinding.bind(itemView)
    }

    override fun bind(data: LayoutItem, position: Int) {
        binding.root.bindLayout(data)
    }

    override fun bindLayoutPayload(data: LayoutItem) {
        binding.root.bindLayout(data)
    }
}
