/*
 * Binds a filter row by passing the item's actions and selected flag to the layout's root view,
 * and forwards that view's tab-selection callback to the profile listener's onFilterClicked.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemLayoutFilterPlaylistBinding

class StudioProfileFilterViewHolder(
    parent: ViewGroup,
    private val listener: TypesOrganizeAdapter.OnProfileListener,
) : BaseViewHolder(parent, R.layout.item_layout_filter_playlist) {

    private val binding: ItemLayoutFilterPlaylistBinding by lazy {
        ItemLayoutFilterPlaylistBinding.bind(itemView)
    }

    /**
     * Wired once per holder, so rebinds after recycling keep the same callback.
     */
    init {
        binding.root.onTabBarSelected = {
            listener.onFilterClicked(it)
        }
    }

    fun bind(data: TypesOrganizeItem.FilterContentProfile) {
        binding.root.bindActions(data.actions, data.selected)
    }
}
