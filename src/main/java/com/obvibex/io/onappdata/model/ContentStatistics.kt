/*
 * Serializable like, comment, share and save counts and flags for one content item; fields missing
 * from input decode as empty, false or zero.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class ContentStatistics(
    val id: String = "",
    val contentId: String = "",
    val liked : Boolean = false,
    val likeCount : Int = 0,
    val commentCount : Int = 0,
    val shareCount : Int = 0,
    val isSavedContent: Boolean = false,
    val savedContentCount: Int = 0,
)
