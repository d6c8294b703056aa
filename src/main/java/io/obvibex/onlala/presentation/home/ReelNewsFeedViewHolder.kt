/*
 * View holder for a reel news feed row that shows up to two items side by side. Each bind fills
 * the optional section title, the first item's poster and title, and the second item's poster and
 * title when present. Taps on any poster or title call onItemClicked with ITEM_CLICK for that
 * item.
 */
package io.obvibex.onlala.presentation.home

import android.view.ViewGroup

import androidx.core.view.isVisible

import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemLayoutReelNewsFeedBinding
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.home.HomeItem.ReelNewsFeed

class ReelNewsFeedViewHolder constructor(
    parent: ViewGroup,
    private val onClickListener: OnItemClickListener
) : BaseViewHolder(parent, R.layout.item_layout_reel_news_feed), BindDataViewHolder<ReelNewsFeed> {
    private val binding: ItemLayoutReelNewsFeedBinding by lazy {
        ItemLayoutReelNewsFeedBinding.bind(itemView)
    }

    override fun bind(data: ReelNewsFeed, oldData: ReelNewsFeed?) {
        // Skips all work when the new row data equals what is already shown. The listeners from
        // the previous bind keep pointing at that equal data.
        if (data == oldData) return
        val isFirstItem = data.isFirstItem
        // The title shows only on the row flagged as first, and only when it is not blank. For
        // example, isFirstItem false with the title "News" stays hidden, though its text is still
        // set.
        binding.tvLayoutTitle.isVisible = isFirstItem && data.layoutTitle.isNotNullOrBlank()
        binding.tvLayoutTitle.text = data.layoutTitle
        binding.ivFirstItemThumbnail.displayAdaptiveImage(
            data.firstItem.posterUrl,
            placeholderRes = R.drawable.image_placeholder_rounded
        )
        binding.tvFirstItemTitle.text = data.firstItem.localisedTitle
        binding.ivFirstItemThumbnail.setThrottleClickListener {
            onClickListener.onItemClicked(data.firstItem, ItemActionType.ITEM_CLICK)
        }
        binding.tvFirstItemTitle.setThrottleClickListener {
            onClickListener.onItemClicked(data.firstItem, ItemActionType.ITEM_CLICK)
        }
        // When secondItem is null this block does not run, so the old image, text and listeners
        // stay on those views. The two lines below then hide them.
        data.secondItem?.let { item ->
            binding.ivSecondItemThumbnail.displayAdaptiveImage(
                item.posterUrl,
                placeholderRes = R.drawable.image_placeholder_rounded
            )
            binding.tvSecondItemTitle.text = item.localisedTitle
            binding.ivSecondItemThumbnail.setThrottleClickListener {
                onClickListener.onItemClicked(item, ItemActionType.ITEM_CLICK)
            }
            binding.tvSecondItemTitle.setThrottleClickListener {
                onClickListener.onItemClicked(item, ItemActionType.ITEM_CLICK)
            }
        }
        binding.ivSecondItemThumbnail.isVisible = data.secondItem != null
        binding.tvSecondItemTitle.isVisible = data.secondItem != null
    }
}
