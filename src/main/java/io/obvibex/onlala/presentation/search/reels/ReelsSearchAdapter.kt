/*
 * Maps each kind of search list item to its own view type and creates the matching holder.
 * Section, title and three-reel rows get their own holders, while loading and divider rows are
 * plain holders over a fixed layout.
 */
package io.obvibex.onlala.presentation.search.reels

import android.view.ViewGroup

import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

class ReelsSearchAdapter :
    BaseListAdapter<SearchItem, BaseViewHolder>(SimpleDiffUtilCallback()) {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SearchItem.ContentSection -> TYPE_SECTION_CONTENT
            is SearchItem.Title -> TYPE_TITLE
            is SearchItem.GroupContent -> TYPE_CONTENT_3_ITEMS
            is SearchItem.Divider -> TYPE_DIVIDER
            is SearchItem.Loading -> TYPE_LOADING
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Divider rows and any unmatched type share the divider layout.
        return when (viewType) {
            TYPE_SECTION_CONTENT -> SectionContentViewHolder(parent)
            TYPE_TITLE -> TitleViewHolder(parent)
            TYPE_CONTENT_3_ITEMS -> ContentGroupViewHolder(parent)
            TYPE_LOADING -> BaseViewHolder(parent, R.layout.item_loading_vertical)
            else -> BaseViewHolder(parent, R.layout.item_divider)
        }
    }

    /**
     * The values only need to differ from each other, so each view type maps back to one holder.
     */
    companion object {
        private const val TYPE_LOADING = 5
        private const val TYPE_DIVIDER = 4
        private const val TYPE_CONTENT_3_ITEMS = 3
        private const val TYPE_TITLE = 2
        private const val TYPE_SECTION_CONTENT = 1
    }
}
