/*
 * Serializable paging state; missing fields decode as no next page and a null page context.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class PagingInfo(
    val hasNextPage: Boolean = false,
    val pageContext: String? = null
)
