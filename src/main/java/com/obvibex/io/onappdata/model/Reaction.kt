package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload missing any key still decodes.
 */
@Serializable
data class Reaction(
    val parentId: String? = null,
    val profileId: String? = null,
    val vid: String = "",
)
