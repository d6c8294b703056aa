/*
 * Holds an id, optional image URL and value; fields missing during deserialization take the
 * defaults shown.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class TierVariationOption(
    val id: String = "",
    val imageUrl: String? = null,
    val value: String = ""
)
