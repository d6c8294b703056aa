/*
 * Serializable record of one video's id, links and duration.
 */
package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates absent keys.
 */
@Serializable
data class VideoInfo(
    val id: String = "",
    val videoUrl: String = "",
    val thumbnailUrl: String? = null,
    val duration: Long = 0L,
)
