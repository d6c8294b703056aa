/*
 * Pairs suggestions with a content page; omitted fields default to empty values.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchResult(
    val suggestions: List<Suggestion> = emptyList(),
    val content: SearchContent = SearchContent(),
)
