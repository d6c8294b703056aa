/*
 * Carries one page of items together with its paging details.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.serializer.ItemListSerializer
import kotlinx.serialization.Serializable

/**
 * Defaults let either field be missing from input.
 */
@Serializable
data class ItemResult(
    val pagingInfo: PagingInfo = PagingInfo(),
    @Serializable(with = ItemListSerializer::class)
    val data : List<Item> = emptyList()
)
