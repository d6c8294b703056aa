/*
 * Generic serializable page wrapper; items default to empty when absent, while total, size and
 * page must be present.
 */
package com.obvibex.io.onappdata.response

import kotlinx.serialization.Serializable

@Serializable
data class PaginationResponse<T>(
    val total: Long,
    val size: Int,
    val page: Int,
    val items: List<T> = emptyList()
)
