package com.obvibex.io.onappdata.model.loyalty

import com.obvibex.io.onappdata.model.loyalty.constant.MissionStatus
import com.obvibex.io.onappdata.model.loyalty.constant.MissionStatusSerializer
import kotlinx.serialization.Serializable

/**
 * Represents a mission that a user is enrolled in.
 * Includes metadata about the user's participation and current progress status.
 *
 * @property id Unique identifier of the userMission.
 * @property userId Identifier of the user associated with the mission.
 * @property missionId Identifier of the mission the user is enrolled in.
 * @property progress Tracks the user's current progress toward completing the mission.
 * @property status Current status of the mission.
 * @property attributes Optional extra attributes related to the user mission.
 */
@Serializable
data class UserMission(
    val id: String = "",
    val userId: String = "",
    val missionId: String = "",
    val progress: Long? = null,
    @Serializable(with = MissionStatusSerializer::class)
    val status: MissionStatus = MissionStatus.UNKNOWN,
    val attributes: Map<String, String>? = null
)
