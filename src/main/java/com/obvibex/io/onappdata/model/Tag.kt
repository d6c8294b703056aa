/*
 * Serializable tag record whose selection flag is derived from its attributes.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val attributes: Map<String, String>? = null
) : FactDetail
{
    // Null attributes, or any value but exactly "true", give false.
    val selected: Boolean
        get() = attributes?.get("SELECTED") == "true"
}
