/*
 * Holds a serializable package height, length and width, each optional and null when omitted.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

@Serializable
data class Dimension(
    val packageHeight: Int? = null,
    val packageLength: Int? = null,
    val packageWidth: Int? = null
)
