/*
 * Serializable subtitle choice: optional language code, display name and selected flag.
 */
package io.obvibex.onlala.presentation.reelmedia.components.subtitle

import kotlinx.serialization.Serializable

@Serializable
data class SubtitleItem(
    val languageCode: String?,
    val language: String,
    val isSelected: Boolean = false
)
