/*
 * Serializable page of facts plus paging info, each defaulted when missing from input.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class FactResult(
    val pagingInfo: PagingInfo = PagingInfo(),
    val data: List<Fact> = emptyList()
)
