/*
 * Serializable record pairing a content id with its linked episode entries.
 */
package com.obvibex.io.onappdata.model.voting

import kotlinx.serialization.Serializable

@Serializable
data class LinkedContent(
    val contentId: String,
    val episodes: List<LinkedEpisodeContent>
)
