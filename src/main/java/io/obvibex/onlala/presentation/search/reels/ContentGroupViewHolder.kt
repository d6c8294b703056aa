/*
 * Shows one search row of up to three reels, giving each slot its item or null.
 */
package io.obvibex.onlala.presentation.search.reels

import android.view.ViewGroup

import com.obvibex.io.onappdata.model.Reel.Reel

import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemSearchReelEpisodesBinding

internal class ContentGroupViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent, R.layout.item_search_reel_episodes),
    BindDataViewHolder<SearchItem.GroupContent> {

    private val binding: ItemSearchReelEpisodesBinding by lazy {
        ItemSearchReelEpisodesBinding.bind(itemView)
    }

    /**
     * Rebinding is skipped when the row equals the previous one. A slot past the end of the row,
     * or holding an item that is not a Reel, gets null and is made invisible, so a row of 1 keeps
     * two empty slots that still hold their space.
     */
    override fun bind(data: SearchItem.GroupContent, oldData: SearchItem.GroupContent?) {
        if (data != oldData) {
            binding.item1.bind(
                data.items.getOrNull(0) as? Reel,
                isEpisode = data.isEpisode
            )
            binding.item2.bind(
                data.items.getOrNull(1) as? Reel,
                isEpisode = data.isEpisode
            )
            binding.item3.bind(
                data.items.getOrNull(2) as? Reel,
                isEpisode = data.isEpisode
            )
        }
    }
}
