/*
 * Callback through which comment rows report which action a tap triggered.
 */
package io.obvibex.onlala.presentation.comment

internal interface OnCommentItemClickListener {
    fun onClick(data: CommentItem.CommentLevel, actionType: ActionType)
}
