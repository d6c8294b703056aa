/*
 * Holder the adapter uses for both wide and tall background layout types. It inflates
 * item_layout_background and passes the whole item to bindLayout on its root view.
 */
package io.obvibex.onlala.presentation.home

import android.view.ViewGroup

import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemLayoutBackgroundBinding

class LayoutBackgroundViewHolder(
    parent: ViewGroup,
    onClickListener: OnItemClickListener
) : LayoutViewHolder(parent, R.layout.item_layout_background, onClickListener) {

    private val binding by lazy {
        ItemLayoutBackgroundBinding.bind(itemView)
    }


    override fun bind(data: HomeItem.LayoutItem, position: Int) {
        binding.root.bindLayout(data)
    }

}
