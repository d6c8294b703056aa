/*
 * View holder for the tall spotlight row. A full bind, hiding and reselecting each go straight to
 * the root view of the inflated layout. A payload rebind uses the inherited path, which casts
 * itemView to LayoutBaseView.
 */
package io.obvibex.onlala.presentation.home

import android.view.ViewGroup

import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemLayoutTallSpotlightBinding
import io.obvibex.onlala.presentation.home.HomeItem.LayoutItem

class LayoutTallSpotlight constructor(
    parent: ViewGroup,
    onClickListener: OnItemClickListener
) : LayoutViewHolder(parent, R.layout.item_layout_tall_spotlight, onClickListener) {
    private val binding: ItemLayoutTallSpotlightBinding by lazy {
        ItemLayoutTallSpotlightBinding.bind(itemView)
    }


    override fun bind(data: LayoutItem, position: Int) {
        binding.root.bindLayout(data)
    }

    override fun onHidden() {
        binding.root.onHidden()
    }

    fun reselectSpotlight() {
        binding.root.reselectSpotlight()
    }

}
