package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * The public part of a customer profile shown with reviews. Every field has a default, so JSON
 * missing any key still decodes.
 */
@Serializable
data class PartialUserProfile(
    val id: String = "",
    val firstName: String? = null,
    val lastName: String? = null,
    val avatarUrl: String? = null,
)
