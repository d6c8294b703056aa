/*
 * Serializable episode entry pairing a content id with an integer index.
 */
package com.obvibex.io.onappdata.model.voting

import kotlinx.serialization.Serializable

@Serializable
data class LinkedEpisodeContent(
    val contentId: String,
    val index: Int
)
