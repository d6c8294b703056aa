/*
 * Search row that shows a content section as a horizontal list backed by SectionContentAdapter.
 * The binding, layout manager and adapter are created once, on first access, and then reused. bind
 * submits at most MAX_ITEM entries, plus a see-more marker when more results exist.
 */
package io.obvibex.onlala.presentation.search.reels

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemSearchSectionBinding

internal class SectionContentViewHolder(
    parent: ViewGroup
) : BaseViewHolder(parent, R.layout.item_search_section),
    BindDataViewHolder<SearchItem.ContentSection> {

    companion object {
        private const val MAX_ITEM = 5
    }

    private val binding by lazy {
        ItemSearchSectionBinding.bind(itemView).apply {
            rcvItems.layoutManager = LinearLayoutManager(
                rcvItems.context,
                RecyclerView.HORIZONTAL,
                false
            )
            rcvItems.adapter = SectionContentAdapter()
            // With the animator removed, resubmitted lists redraw without change animations.
            rcvItems.itemAnimator = null
        }
    }


    override fun bind(data: SearchItem.ContentSection, oldData: SearchItem.ContentSection?) {
        // Equal data skips resubmission. With 7 items, the list is the first 5 plus Unit. With 4
        // items and hasNextPage false, it is just the 4. With 4 items and hasNextPage true, it is
        // the 4 plus Unit.
        if (data != oldData) {
            // A trailing Unit entry shows the "see more" cell
            (binding.rcvItems.adapter as? SectionContentAdapter)?.submitList(
                data.result.items.take(MAX_ITEM) + if (!data.result.hasNextPage && data.result.items.size <= MAX_ITEM)
                    emptyList() else listOf(
                    Unit
                )
            )

        }
    }

}
