/*
 * Binds one playlist entry into a watching card with a thumbnail, title, episode subtitle,
 * progress bar and selection overlay. On each bind the new item is compared with the previous one
 * (oldData), and only the views whose source values changed are rewritten. Selection state and
 * both click listeners are applied again on every bind. Clicks go to the listener with ITEM_CLICK
 * for the card and SELECT for the select icon.
 */
package io.obvibex.onlala.presentation.playlist.adapter

import android.view.View
import android.view.ViewGroup

import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemWatchingBinding
import io.obvibex.onlala.domain.models.ThumbSize
import io.obvibex.onlala.extensions.applyRatio
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.home.ItemActionType

class WatchingItemViewHolder(
    parent: ViewGroup,
    private val onClickListener: OnPlaylistItemClickListener
) : BaseViewHolder(parent, R.layout.item_watching), BindDataViewHolder<PlaylistDataItem<*>> {
    /**
     * Lazy, so the view lookup and the posted thumbnail resize run once per holder, on first
     * access from bind.
     */
    private val binding: ItemWatchingBinding by lazy {
        ItemWatchingBinding.bind(itemView).also { binding ->
            itemView.post {
                val size = ThumbSize.EPHEMERAL_TALL
                val ivThumbnail = binding.ivThumbnail
                ivThumbnail.applyRatio(size.aspectRatio, itemView.width)
            }
        }
    }

    override fun bind(data: PlaylistDataItem<*>, oldData: PlaylistDataItem<*>?) {
        val reel = data.takeReel()
        // A blank series poster counts as absent, so the card falls back to data.thumbUrl, just as
        // the comparison below does for oldData.
        val seriesPoster = reel?.seriesPoster?.takeIf { it.isNotNullOrBlank() }
        // A fresh bind (oldData null) always loads the image. Otherwise it reloads only when the
        // displayed image URLs (series poster, else thumbnail) differ.
        if (oldData == null ||
            (oldData.takeReel()?.seriesPoster?.takeIf { it.isNotNullOrBlank() } ?: oldData.thumbUrl) !=
            (seriesPoster ?: data.thumbUrl)
        ) {
            // The load is posted rather than run inline, so it runs after the thumbnail has been
            // laid out.
            binding.ivThumbnail.post {
                binding.ivThumbnail.displayAdaptiveImage(
                    seriesPoster ?: data.thumbUrl,
                    placeholderRes = R.drawable.image_placeholder
                )
            }
        }

        if (oldData == null || oldData.title != data.title) {
            binding.tvTitle.text = data.title
        }

        if (oldData == null || oldData.episode != data.episode) {
            // An episode of 3 gives the episode string followed by " 3". A null, 0 or negative
            // episode shows the trailer string instead.
            binding.tvSubTitle.text = data.episode?.takeIf { it > 0 }
                ?.let { binding.context.getString(R.string.episode) + " $it" }
                ?: getString(R.string.general_trailer)
        }

        if (oldData == null || oldData.progress != data.progress) {
            binding.progressTimeWatched.progress = data.progress
        }

        // No diff check here: selector mode and selection are cheap to set and can change without
        // any other field changing.
        bindSelected(data.isSelectorMode, data.isSelected)

        // Rebound on every bind so the lambdas capture the current data and not an item from an
        // earlier bind of this recycled holder.
        binding.vClickable.setThrottleClickListener {
            onClickListener.onItemClicked(data, ItemActionType.ITEM_CLICK)
        }
        binding.ivSelect.setThrottleClickListener {
            onClickListener.onItemClicked(data, ItemActionType.SELECT)
        }
    }

    /**
     * The select icon depends only on selector mode, but the foreground overlay follows isSelected
     * in any mode.
     */
    private fun bindSelected(selectable: Boolean, isSelected: Boolean) {
        binding.ivSelect.visibility = if (selectable) View.VISIBLE else View.GONE
        binding.ivSelect.isSelected = isSelected
        binding.ivForeground.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}
