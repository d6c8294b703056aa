/*
 * Shows a single reel card at a width chosen by whoever creates the holder.
 */
package io.obvibex.onlala.presentation.search.reels

import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.obvibex.io.onappdata.model.Reel.Reel

import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemSearchReelBinding

internal class ContentViewHolder(
    parent: ViewGroup,
    itemWidth: Int
) : BaseViewHolder(parent, R.layout.item_search_reel),
    BindDataViewHolder<Reel> {

    /**
     * The width is applied when the binding is first used, which is on the first bind.
     */
    private val binding by lazy {
        ItemSearchReelBinding.bind(itemView).apply {
            root.updateLayoutParams {
                width = itemWidth
            }
        }
    }

    /**
     * Cards are bound as series, not episodes, with an end margin.
     */
    override fun bind(data: Reel, oldData: Reel?) {
        if (data != oldData) {
            binding.bind(data, isEpisode = false, hasMarginEnd = true)
        }
    }
}
