/*
 * Search row that shows a section title by setting its string resource on the item view; nothing
 * is set unless that root view is a TextView.
 */
package io.obvibex.onlala.presentation.search.reels

import android.view.ViewGroup
import android.widget.TextView
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder

internal class TitleViewHolder(
    parent: ViewGroup
) : BaseViewHolder(parent, R.layout.item_search_title),
    BindDataViewHolder<SearchItem.Title> {

    /**
     * setText is skipped when the new title equals the previous one.
     */
    override fun bind(data: SearchItem.Title, oldData: SearchItem.Title?) {
        if (data != oldData) {
            (itemView as? TextView)?.setText(data.res)
        }
    }
}
