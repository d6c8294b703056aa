/*
 * Serializable page content request; each FormatContent in the set is encoded through
 * FormatContentSerializer.
 */
package com.obvibex.io.onappdata.request

import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.FormatContentSerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to an empty set, null context and false.
 */
@Serializable
data class PageContentRequest(
        val formatContents: Set<@Serializable(with = FormatContentSerializer::class) FormatContent> = emptySet(),
        val pageContext: String? = null,
        val isEpisode: Boolean = false
)
