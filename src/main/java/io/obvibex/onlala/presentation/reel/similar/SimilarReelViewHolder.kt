/*
 * Binds one similar-reel row, showing a poster image and a title and sending poster clicks out as
 * item clicks. On each bind the new data is compared with the previous data, so the image and
 * title are only redrawn when they change. A click looks up an OnItemClickListener from the
 * clicked view and passes it the wrapped item with ITEM_CLICK.
 */
package io.obvibex.onlala.presentation.reel.similar

import android.view.ViewGroup
import io.obvibex.core.extensions.displayImage
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemSimilarReelBinding
import io.obvibex.onlala.extensions.findInstance
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener

class SimilarReelViewHolder(
    parent: ViewGroup,
    private val onItemClickListener: OnItemClickListener
) : BaseViewHolder(parent, R.layout.item_similar_reel), BindDataViewHolder<SimilarItem> {
    /**
     * Created on first access over the itemView that the base class inflates from
     * item_similar_reel.
     */
    private val binding by lazy { ItemSimilarReelBinding.bind(itemView) }

    override fun bind(data: SimilarItem, oldData: SimilarItem?) = binding.run {
        // oldData is null on the first bind, so both fields are always set once and only refreshed
        // afterwards when they differ.
        if (oldData == null || oldData.poster != data.poster) {
            ivPoster.displayImage(
                data.poster,
                placeholderRes = R.drawable.image_placeholder_rounded
            )
        }

        if (oldData == null || oldData.title != data.title) {
            tvTitle.text = data.title ?: ""
        }

        // Set again on every bind so the click uses the current data; a row whose item is null
        // ignores clicks.
        ivPoster.setThrottleClickListener { v ->
            data.item?.also { item ->
                v.findInstance(OnItemClickListener::class)?.onItemClicked(
                    item,
                    ItemActionType.ITEM_CLICK
                )
            }
        }
    }
}
