/*
 * Binds a real collection row: its name, its cover image, and a check mark showing selection. Taps
 * go to onItemClick. bind compares the new item with the one bound before, so it rewrites only the
 * fields that changed.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.bookmark

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemCollectionVerticalListBinding
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.setThrottleClickListener

internal class CollectionViewHolder(
    parent: ViewGroup,
    private val onItemClick: (CollectionItem) -> Unit
) : BaseViewHolder(parent, R.layout.item_collection_vertical_list),
    BindDataViewHolder<BookmarkItem> {

    private val binding: ItemCollectionVerticalListBinding by lazy {
        ItemCollectionVerticalListBinding.bind(itemView)
    }

    override fun bind(current: BookmarkItem, old: BookmarkItem?) {
        // Anything that is not a CollectionItem leaves the row as it was.
        val currentItem = (current as? CollectionItem) ?: return
        val oldItem = old as? CollectionItem

        // The listener is set again on every bind so a tap reports the item shown now, not one
        // captured earlier.
        binding.root.setThrottleClickListener { onItemClick.invoke(currentItem) }

        // Name and poster are set only on the first bind or when the collection differs by equals.
        // This avoids reloading the image when only the selection toggles.
        if (oldItem == null || currentItem.userCollection != oldItem.userCollection) {
            binding.tvName.text = currentItem.userCollection.name
            binding.ivPoster.displayAdaptiveImage(currentItem.userCollection.coverImage, placeholderRes = R.drawable.image_placeholder_small)
        }

        if (oldItem == null || currentItem.isSelected != oldItem.isSelected) {
            binding.ivCheck.isSelected = currentItem.isSelected
        }
    }
}
