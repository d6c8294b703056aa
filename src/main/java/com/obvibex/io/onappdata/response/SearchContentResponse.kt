package com.obvibex.io.onappdata.response

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.FormatContentSerializer
import com.obvibex.io.onappdata.serializer.ItemListSerializer
import kotlinx.serialization.Serializable

/**
 * Search Content Response.
 *
 * @param formatContents Contribution Content format : Collection
 * @param items List of Content items.
 */
@Serializable
data class SearchContentResponse(
    val formatContents: Set<@Serializable(FormatContentSerializer::class) FormatContent>,
    @Serializable(ItemListSerializer::class)
    val items: List<Item> = emptyList(),
    val pageContext: String? = null,
    val hasNextPage: Boolean = false,
    val isEpisode: Boolean = false
)
