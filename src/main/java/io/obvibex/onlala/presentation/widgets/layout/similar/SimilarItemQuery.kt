/*
 * Bundles the ids to hide, the tags to match and the first page of results.
 */
package io.obvibex.onlala.presentation.widgets.layout.similar

import com.obvibex.io.onappdata.model.ItemResult

data class SimilarItemQuery(
    val excludedIds: Set<String>,
    val tags: List<String>,
    val initialItems: ItemResult
)
