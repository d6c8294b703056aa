/*
 * Serializable search query whose defaults ask for ten items per page, with no ordering and no
 * page contents.
 */
package com.obvibex.io.onappdata.request

import kotlinx.serialization.Serializable

@Serializable
data class SearchContentRequest(
    val keyword: String = "",
    val pageSize: Int = 10,
    val orderBy: SearchOrderBy? = null,
    val pageContents: List<PageContentRequest> = emptyList()
)
