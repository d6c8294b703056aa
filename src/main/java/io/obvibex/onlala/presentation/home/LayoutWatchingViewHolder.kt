/*
 * View holder for the watching row. A full bind and a payload rebind both call bindLayout on the
 * binding's root view, which skips the base class's cast to LayoutBaseView.
 */
package io.obvibex.onlala.presentation.home

import android.view.ViewGroup

import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemLayoutWatchingBinding
import io.obvibex.onlala.presentation.home.HomeItem.LayoutItem

class LayoutWatchingViewHolder constructor(
    parent: ViewGroup,
    onClickListener: OnItemClickListener
) : LayoutViewHolder(parent, R.layout.item_layout_watching, onClickListener) {
    private val binding: ItemLayoutWatchingBinding by lazy {
        ItemLayoutWatchingBinding.bind(itemView)
    }

    override fun bind(data: LayoutItem, position: Int) {
        binding.root.bindLayout(data)
    }

    override fun bindLayoutPayload(data: LayoutItem) {
        binding.root.bindLayout(data)
    }
}
