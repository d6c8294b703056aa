/*
 * Serializable titled section of selection items, with an empty list by default.
 */
package io.obvibex.onlala.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class SectionSelection(
    val title: String,
    val items: List<SelectionItem> = listOf(),
)
