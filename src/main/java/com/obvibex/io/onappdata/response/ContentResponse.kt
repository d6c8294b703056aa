/*
 * Models a content payload: a format tag plus its items, each decoded by its own serializer.
 */
package com.obvibex.io.onappdata.response

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.FormatContentSerializer
import com.obvibex.io.onappdata.serializer.ItemListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ContentResponse(
    @Serializable(with = FormatContentSerializer::class) val formatContent: FormatContent = FormatContent.UNKNOWN,
    @Serializable(with = ItemListSerializer::class) val items: List<Item> = emptyList()
)
