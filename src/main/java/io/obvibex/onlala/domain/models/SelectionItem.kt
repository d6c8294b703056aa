/*
 * Serializable selectable entry; its nullable selection flag is read from is_selected and defaults
 * to false.
 */
package io.obvibex.onlala.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SelectionItem(
    val id: String,
    val title: String,
    val imageUrl: String? = null,
    @SerialName("is_selected")
    val isSelected: Boolean? = false,
)
