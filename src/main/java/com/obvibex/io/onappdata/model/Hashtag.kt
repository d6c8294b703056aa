/*
 * Serializable record where only id is required; name and string attribute map default to null.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class Hashtag(
    val id: String,
    val name: String? = null,
    val attributes: Map<String, String>? = null,
)
