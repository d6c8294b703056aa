/*
 * Binds a user-collection playlist item to its card. It sizes the thumbnail to a fixed aspect
 * ratio once the view is laid out. On each bind it loads the image, sets the title and video
 * count, and reports clicks to the listener as ITEM_CLICK. Comparing against oldData lets it skip
 * reloading an unchanged image or title.
 */
package io.obvibex.onlala.presentation.playlist.adapter

import android.view.ViewGroup
import androidx.core.view.isInvisible
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemPlaylistCollectionBinding
import io.obvibex.onlala.domain.models.ThumbSize
import io.obvibex.onlala.extensions.applyRatio
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.onlala.isSaved
import io.obvibex.onlala.presentation.home.ItemActionType

class CollectionViewHolder(
    parent: ViewGroup,
    private val onClickListener: OnPlaylistItemClickListener
) :
    BaseViewHolder(parent, R.layout.item_playlist_collection), BindDataViewHolder<PlaylistDataItem<*>> {

    private val binding = ItemPlaylistCollectionBinding.bind(itemView)

    init {
        // Posted so it runs after layout, when itemView.width holds the measured width rather than
        // 0.
        itemView.post {
            val size = ThumbSize.EPHEMERAL_TALL
            binding.ivThumbnail.applyRatio(size.aspectRatio, itemView.width)
        }
    }

    override fun bind(data: PlaylistDataItem<*>, oldData: PlaylistDataItem<*>?) {

        // Blank and null URLs are both turned into null.
        val imageUrl = data.thumbUrl.takeIf { it.isNotNullOrBlank() }
        if (oldData == null || oldData.thumbUrl != imageUrl) {
            binding.ivThumbnail.post {
                binding.ivThumbnail.displayAdaptiveImage(url = imageUrl, placeholderRes = R.drawable.image_placeholder)
            }
        }

        val collection = data.takeCollection()

        if (oldData == null || oldData.title != data.title) {
            binding.tvTitle.text =
                if (collection?.isSaved == true) getString(R.string.saved) else data.title
        }

        // A missing collection counts as 0; with totalItem 5, the value 5 both picks the plural
        // form and fills the number.
        binding.tvSubTitle.text =
            resources.getQuantityString(R.plurals.video_number, (collection?.totalItem
                ?: 0), (collection?.totalItem ?: 0))
        // Invisible rather than gone, so a saved card keeps the subtitle's space.
        binding.tvSubTitle.isInvisible = collection?.isSaved == true

        // Set again on every bind so a recycled holder reports the current data.
        binding.vClickable.setThrottleClickListener {
            onClickListener.onItemClicked(data, ItemActionType.ITEM_CLICK)
        }
    }
}
