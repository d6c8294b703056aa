/*
 * Serializable mission record whose type field decodes through MissionTypeSerializer's lenient
 * string mapping.
 */
package com.obvibex.io.onappdata.model.voting

import kotlinx.serialization.Serializable

@Serializable
data class MissionInfo(
    val id: String,
    val name: String,
    val type: MissionType,
    val minDuration: String,
    val voteReward: Int
)
