/*
 * Holds content entries and an optional page context, which is null when absent.
 */
package com.obvibex.io.onappdata.response

import kotlinx.serialization.Serializable

@Serializable
data class ProfileContentResponse(
    val contents: List<ContentResponse> = listOf(),
    val pageContext: String? = null
)
