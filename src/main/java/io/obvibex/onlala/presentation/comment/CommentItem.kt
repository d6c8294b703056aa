/*
 * Models the rows of a comment list: a comment with its display flags for reply nesting, see-more
 * and ownership, or a loading placeholder.
 */
package io.obvibex.onlala.presentation.comment

import com.obvibex.io.onappdata.model.Comment

sealed class CommentItem {
    data class CommentLevel(
        val comment: Comment,
        val isSubComment: Boolean = false,
        val hasSeeMore: Boolean = false,
        val lastSubCommentTimestamp: String? = null,
        val isMyComment: Boolean = false
    ) : CommentItem()

    object Loading : CommentItem()
}
