/*
 * Serializable pair of optional start and end color strings; absent fields decode as null.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class GradientColor(
    val startColor: String? = null,
    val endColor: String? = null,
)
