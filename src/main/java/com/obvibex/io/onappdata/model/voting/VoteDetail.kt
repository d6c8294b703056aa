/*
 * Describes one vote for kotlinx.serialization: its text, cover image, the user's available votes
 * and its nominations.
 */
package com.obvibex.io.onappdata.model.voting

import kotlinx.serialization.Serializable

/**
 * Rules and guidelineVideoId are nullable without defaults, so input must still contain those
 * keys, while the last four properties may be omitted and become null.
 */
@Serializable
data class VoteDetail(
    val id: String,
    val name: String,
    val description: String,
    val userAvailableVotes: Long,
    val coverImageUrl: String,
    val rules: String?,
    val guidelineVideoId: String?,
    val nominations : List<Nomination>,
    val studioId: String? = null,
    val startAt: Long? = null,
    val endAt: Long? = null,
    val userExtraData: Map<String, String>? = null
)
