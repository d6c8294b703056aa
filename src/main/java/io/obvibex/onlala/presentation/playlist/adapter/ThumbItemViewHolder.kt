/*
 * Draws a playlist thumbnail cell with a title and an episode-or-trailer subtitle. Each field is
 * updated only when it differs from oldData. Selection visuals and the click handler are reapplied
 * on every bind. The thumbnail always uses the EPHEMERAL_TALL ratio, whatever the surrounding
 * layout.
 */
package io.obvibex.onlala.presentation.playlist.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemPlaylistThumbnailBinding
import io.obvibex.onlala.domain.models.ThumbSize
import io.obvibex.onlala.extensions.applyRatio
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.home.ItemActionType

class ThumbItemViewHolder(
    parent: ViewGroup,
    private val onClickListener: OnPlaylistItemClickListener,
) : BaseViewHolder(parent, R.layout.item_playlist_thumbnail), BindDataViewHolder<PlaylistDataItem<*>> {

    /**
     * The ratio is applied in a post because itemView.width is 0 until the view has been laid out.
     */
    private val binding: ItemPlaylistThumbnailBinding = ItemPlaylistThumbnailBinding.bind(itemView).also {
        itemView.post { it.ivThumbnail.applyRatio(ThumbSize.EPHEMERAL_TALL.aspectRatio, itemView.width) }
    }

    override fun bind(data: PlaylistDataItem<*>, oldData: PlaylistDataItem<*>?) {
        // A blank URL is normalised to null before it is compared and loaded.
        val thumbUrl = data.thumbUrl?.takeIf { it.isNotNullOrBlank() }
        if (oldData == null || oldData.thumbUrl != thumbUrl) {
            binding.ivThumbnail.post {
                binding.ivThumbnail.displayAdaptiveImage(thumbUrl, placeholderRes = R.drawable.image_placeholder)
            }
        }

        if (oldData == null || oldData.title != data.title) binding.tvTitle.text = data.title

        if (oldData == null || oldData.episode != data.episode) {
            // An episode of 5 gives the episode string followed by " 5". Zero or a negative value
            // falls back to the trailer string.
            binding.tvSubTitle.text = "${binding.context.getString(R.string.episode)} ${data.episode}".takeIf { data.episode > 0 }
                ?: getString(R.string.general_trailer)
        }

        bindSelected(data.isSelectorMode, data.isSelected)

        // The click is attached to the vClickable view, not the root, and is reset on each bind so
        // it carries the current data.
        binding.vClickable.setThrottleClickListener {
            onClickListener.onItemClicked(data as PlaylistItem, ItemActionType.ITEM_CLICK)
        }
    }

    private fun bindSelected(selectable: Boolean, isSelected: Boolean) {
        binding.ivSelect.isVisible = selectable
        binding.ivSelect.isSelected = isSelected
        binding.ivForeground.isVisible = isSelected
    }
}
