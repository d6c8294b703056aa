/*
 * Holder for mini app layouts that applies the current theme's mini app background before binding
 * the item. A lastSynced payload rebinds only the item.
 */
package io.obvibex.onlala.presentation.home

import android.view.ViewGroup

import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemLayoutMiniAppBinding
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.presentation.theme_setting.ThemeSettings

class LayoutMiniAppViewHolder(
    parent: ViewGroup,
    onClickListener: OnItemClickListener
) : LayoutViewHolder(parent, R.layout.item_layout_mini_app, onClickListener) {

    private val binding by lazy {
        ItemLayoutMiniAppBinding.bind(itemView)
    }

    override fun bind(data: HomeItem.LayoutItem, position: Int) {
        // Both branches set a background, so a recycled view never keeps the one from an earlier
        // bind or theme.
        ThemeSettings.getThemeAttributes().backgroundForMiniAppLayout?.let {
            binding.root.setBackgroundResource(it)
        } ?: run {
            binding.root.setBackgroundColor(context.getColor(R.color.transparent))
        }
        binding.root.bindLayout(data)
    }

    override fun bindLayoutPayload(data: HomeItem.LayoutItem) {
        binding.root.bindLayout(data)
    }

}
