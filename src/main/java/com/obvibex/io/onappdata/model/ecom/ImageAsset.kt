/*
 * Serializable image record; absent keys decode to empty strings, or null for attributes.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class ImageAsset(
    val id: String = "",
    val imageUrl: String = "",
    val attributes: Map<String, String>? = null
)
