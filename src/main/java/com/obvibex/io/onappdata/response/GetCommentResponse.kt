/*
 * Serializable response pairing comments with reactions; either list defaults to empty when absent
 * from decoded input.
 */
package com.obvibex.io.onappdata.response

import com.obvibex.io.onappdata.model.Comment
import com.obvibex.io.onappdata.model.Reaction
import kotlinx.serialization.Serializable

@Serializable
data class GetCommentResponse(
    val comments: List<Comment> = emptyList(),
    val reactions: List<Reaction> = emptyList()
)
