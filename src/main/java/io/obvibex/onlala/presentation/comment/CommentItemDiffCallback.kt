/*
 * Tells DiffUtil how comment rows change: comment rows match by comment id and count as unchanged
 * only when their shown fields agree, while any other row falls back to plain equality. Changed
 * rows carry the old item as their payload.
 */
package io.obvibex.onlala.presentation.comment

import androidx.recyclerview.widget.DiffUtil

class CommentItemDiffCallback() : DiffUtil.ItemCallback<CommentItem>() {
    override fun areItemsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean {
        return if (oldItem is CommentItem.CommentLevel) {
            // A comment row never matches a loading row, because the typed helper rejects anything
            // that is not a CommentLevel.
            areItemsTheSame(oldItem, other = newItem)
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: CommentItem, newItem: CommentItem): Boolean {
        return if (oldItem is CommentItem.CommentLevel) {
            areContentsTheSame(oldItem, other = newItem)
        } else {
            oldItem == newItem
        }
    }

    private fun areItemsTheSame(thisItem: CommentItem.CommentLevel, other: Any): Boolean =
        when {
            other !is CommentItem.CommentLevel -> false
            else -> thisItem.comment.id == other.comment.id
        }

    /**
     * Names, commentedAt and lastSubCommentTimestamp are not compared, so a change to only those
     * fields does not mark the row as changed.
     */
    private fun areContentsTheSame(thisItem: CommentItem.CommentLevel, other: Any): Boolean =
        when {
            other !is CommentItem.CommentLevel -> false
            else ->
                thisItem.comment.id == other.comment.id &&
                    thisItem.comment.content == other.comment.content &&
                    thisItem.comment.avatarUrl == other.comment.avatarUrl &&
                    thisItem.comment.liked == other.comment.liked &&
                    thisItem.comment.likeCount == other.comment.likeCount &&
                    thisItem.isSubComment == other.isSubComment &&
                    thisItem.hasSeeMore == other.hasSeeMore &&
                    thisItem.isMyComment == other.isMyComment
        }

    /**
     * Hands back the previous item as the payload, so a partial bind can see which fields moved.
     */
    override fun getChangePayload(oldItem: CommentItem, newItem: CommentItem): CommentItem {
        return oldItem
    }
}
