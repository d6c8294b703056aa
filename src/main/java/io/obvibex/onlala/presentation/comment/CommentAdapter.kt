/*
 * Shows a list of CommentItem values in a RecyclerView, with a loading row for CommentItem.Loading
 * and a CommentViewHolder for every other item. getItemViewType returns the view type that
 * onCreateViewHolder branches on. A full bind passes a null payload to the holder. A partial bind
 * passes the first payload when it is a CommentLevel.
 */
package io.obvibex.onlala.presentation.comment

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder

internal class CommentAdapter(
    private val onCommentItemClickListener: OnCommentItemClickListener
) : ListAdapter<CommentItem, BaseViewHolder>(CommentItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // -1 marks the loading row
        return if (viewType == -1) {
            BaseViewHolder(parent, R.layout.item_loading_vertical)
        } else {
            CommentViewHolder(parent, onCommentItemClickListener)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is CommentViewHolder) {
            // Non-loading rows are bound as CommentLevel, and null is passed as the payload for a
            // full bind.
            val current = getItem(position) as CommentItem.CommentLevel
            holder.bind(current, null)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is used, and only when it is a CommentLevel. An empty list or any
        // other payload falls through to super, which runs the full bind above.
        val payload = payloads.getOrNull(0) as? CommentItem.CommentLevel

        if (payload != null) {
            val current = getItem(position) as? CommentItem.CommentLevel
            if (current != null) {
                (holder as? CommentViewHolder)?.bind(current, payload)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val current = getItem(position)
        return when (current) {
            is CommentItem.Loading -> -1
            else -> 0
        }
    }

}
