/*
 * Builds a fixed "see more" tile whose height comes from the layout type's thumbnail size. A click
 * reports the PlaylistSeeMoreItem singleton.
 */
package io.obvibex.onlala.presentation.playlist.adapter

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemSeeMoreBinding
import io.obvibex.onlala.extensions.onlala.getThumbSize
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.presentation.home.ItemActionType

class SeeMoreViewHolder(
    parent: ViewGroup,
    private val layoutType: PlaylistLayoutType,
    private val onClickListener: OnPlaylistItemClickListener,
) : BaseViewHolder(parent, R.layout.item_see_more) {

    private val binding: ItemSeeMoreBinding by lazy {
        ItemSeeMoreBinding.bind(itemView)
    }

    /**
     * There is no bind method, so the height and click handler are set once, when the holder is
     * created.
     */
    init {
        binding.apply {
            rootView.updateLayoutParams { height = getExpectParentHeight() }
            rootView.setOnClickListener {
                onClickListener.onItemClicked(PlaylistSeeMoreItem, ItemActionType.SEE_MORE_ITEMS)
            }
        }
    }

    /**
     * Converts the thumb size's widthRes to pixels and passes it to the aspect ratio's calHeight,
     * giving the height that matches that width.
     */
    private fun getExpectParentHeight(): Int =
        layoutType.getThumbSize().aspectRatio.calHeight(
            width = resources.getDimensionPixelSize(layoutType.getThumbSize().widthRes),
        )
}
