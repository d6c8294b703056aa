/*
 * Serializable request body carrying a user, item ids with ratings, and excluded items.
 */
package com.obvibex.io.onappdata.request

import kotlinx.serialization.Serializable

@Serializable
data class ClickStream(
    val user: String,
    val items: List<String>,
    val ratings: List<Float>,
    val excludeItems: List<String>
)
