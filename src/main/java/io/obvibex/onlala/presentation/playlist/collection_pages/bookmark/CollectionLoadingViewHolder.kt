/*
 * Shows the loading state of the collection list by filling a container with skeleton copies of
 * the normal collection row. On each bind it empties the container, inflates as many rows as the
 * loading item asks for, and paints the visible text views as solid blocks.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.bookmark

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemCollectionVerticalListBinding
import io.obvibex.onlala.databinding.ItemCollectionVerticalListLoadingBinding
import io.obvibex.onlala.extensions.walkDown

internal class CollectionLoadingViewHolder(parent: ViewGroup) :
    BaseViewHolder(parent, R.layout.item_collection_vertical_list_loading),
    BindDataViewHolder<BookmarkItem> {

    private val binding: ItemCollectionVerticalListLoadingBinding by lazy {
        ItemCollectionVerticalListLoadingBinding.bind(itemView)
    }

    /**
     * The container is emptied first because each bind appends new rows. Without that, a recycled
     * holder would pile up duplicate rows.
     */
    override fun bind(data: BookmarkItem, oldData: BookmarkItem?) {
        // Clear previous views
        binding.llLoadingContent.removeAllViews()

        val inflater = LayoutInflater.from(binding.root.context)
        val loadingItem = data as? CollectionItemLoading
        // Any item other than CollectionItemLoading falls back to two rows. For example, numOfItem
        // = 3 inflates three rows.
        repeat(loadingItem?.numOfItem ?: 2) {
            val container = ItemCollectionVerticalListBinding.inflate(
                inflater, binding.llLoadingContent, true
            )
            container.root.walkDown { view ->
                if (view.visibility == View.VISIBLE) {
                    if (view is TextView) {
                        // Text keeps its bounds, so a solid mercury1 background turns each label
                        // into a placeholder bar.
                        view.setBackgroundResource(R.color.mercury1)
                    }
                }
            }
        }
    }
}
