/*
 * Pairs a page of items with paging metadata; defaults let either key be absent when decoding.
 */
package com.obvibex.io.onappdata.response

import com.obvibex.io.onappdata.model.PagingInfo
import kotlinx.serialization.Serializable

@Serializable
data class PagingResponse<T>(
    val pagingInfo: PagingInfo = PagingInfo(),
    val data: List<T> = listOf()
)
