/*
 * Kinds of content a comment can belong to, converted to and from JSON strings by
 * CommentContentTypeSerializer.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = CommentContentTypeSerializer::class)
enum class CommentContentType {
    VOD,
    SHORT,
    UNKNOWN
}
