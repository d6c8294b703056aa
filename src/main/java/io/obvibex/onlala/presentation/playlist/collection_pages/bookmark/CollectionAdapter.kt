/*
 * Shows BookmarkItem rows, choosing a loading holder for CollectionItemLoading and otherwise a
 * CollectionViewHolder handed onItemClick, with BookmarkDiffUtilCallback comparing list updates.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.bookmark

import android.view.ViewGroup
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder

class CollectionAdapter(private val onItemClick: (item: CollectionItem) -> Unit) :
    BaseListAdapter<BookmarkItem, BaseViewHolder>(
        BookmarkDiffUtilCallback()
    ) {

    override fun getItemViewType(position: Int): Int {
        // Type 1 is only the loading row; every other item maps to type 2.
        return if (getItem(position) is CollectionItemLoading) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any viewType other than 1 falls through to CollectionViewHolder, so a new row type needs
        // its own branch here.
        return if (viewType == 1) {
            CollectionLoadingViewHolder(parent)
        } else CollectionViewHolder(parent, onItemClick)

    }
}
