/*
 * Serializable summary of one named user collection with counts, timestamps and optional string
 * attributes.
 */
package com.obvibex.io.onappdata.model.usergraph

import kotlinx.serialization.Serializable

@Serializable
data class UserCollection(
    val id: String,
    val name: String,
    val coverImage: String? = null,
    val totalItem: Int = 0,
    val lastModified: Long = 0L,
    val createdAt: Long = 0L,
    val attributes: Map<String, String>? = null,
) {
    /**
     * True only when SELECTED maps to exactly "true"; a null map, a missing key or any other value
     * gives false.
     */
    fun isSelected(): Boolean = attributes?.get("SELECTED") == "true"
}
