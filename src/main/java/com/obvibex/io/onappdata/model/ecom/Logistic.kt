package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing any key still decodes.
 */
@Serializable
data class Logistic(
    val id: String = "",
    val name: String = "",
)
