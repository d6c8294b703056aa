/*
 * Holds one comment as a serializable record whose replies nest as the same type, plus a helper
 * that builds a display name.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.model.constant.CommentContentType
import com.obvibex.io.onappdata.model.constant.CommentContentTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding may omit any of them; contentType is read through
 * CommentContentTypeSerializer and is UNKNOWN when absent.
 */
@Serializable
data class Comment(
    val id: String = "",
    val contentId: String? = "",
    val parentId: String? = null,
    val content: String? = "",
    @Serializable(with = CommentContentTypeSerializer::class)
    val contentType: CommentContentType = CommentContentType.UNKNOWN,
    val profileId: String? = "",
    val firstName: String? = "",
    val lastName: String? = "",
    val avatarUrl: String? = "",
    val likeCount: Int? = 0,
    val liked: Boolean = false,
    val replyCount: Int? = 0,
    val subComments: List<Comment> = emptyList(),
    val reactions: List<Reaction> = emptyList(),
    val createdAt: String? = null,
    val commentedAt : Long? = null
) {
    /**
     * Joins the names with one space, then trims, so "Ana" with an empty lastName gives "Ana".
     */
    fun displayName(): String =
        listOf(firstName, lastName)
            .joinToString(" ")
            .trim()
}
