package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

/**
 * An episode of an item, as the item lists them: its id and its path.
 */
@Serializable
data class Episode(
    val id: String = "",
    val path: String = "",
)
