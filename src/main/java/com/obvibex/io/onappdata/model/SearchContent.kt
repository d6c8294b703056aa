/*
 * Serializable page of search items with paging state; any field missing from the input takes its
 * default.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.serializer.ItemListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SearchContent(
    @Serializable(with = ItemListSerializer::class)
    val items: List<Item> = emptyList(),
    val pageContext: String? = null,
    val hasNextPage: Boolean = false,
)
