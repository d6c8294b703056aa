/*
 * Serializable link from one item id to the ids of its collections.
 */
package com.obvibex.io.onappdata.model.usergraph

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing collectionIds key decodes as an empty list.
 */
@Serializable
data class ItemCollection(
    val itemId: String,
    @SerialName("collectionIds") val collections: List<String> = emptyList(),
)
