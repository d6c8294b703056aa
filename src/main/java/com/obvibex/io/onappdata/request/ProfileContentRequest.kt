/*
 * Serializable query for profile content, filtered by content formats and profile ids, with
 * optional ordering and page context; every field has a default.
 */
package com.obvibex.io.onappdata.request

import com.obvibex.io.onappdata.model.constant.FormatContent
import kotlinx.serialization.Serializable

@Serializable
data class ProfileContentRequest(
    val formatContents: List<FormatContent> = emptyList(),
    val orderBy: SearchOrderBy? = null,
    val profileIds: List<String> = emptyList(),
    val pageContext: String? = null,
)
