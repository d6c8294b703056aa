/*
 * Serializable vote record with id, text and image URLs; cover image and studio id may be null.
 */
package com.obvibex.io.onappdata.model.voting

import kotlinx.serialization.Serializable

@Serializable
data class VoteInfo(
    val id: String,
    val name: String,
    val description: String,
    val floatingButtonImageUrl: String,
    val profileBannerImageUrl: String,
    val coverImageUrl: String?,
    val studioId: String?
)
