package com.obvibex.io.onappdata.model.loyalty

import com.obvibex.io.onappdata.model.loyalty.constant.MissionType
import com.obvibex.io.onappdata.model.loyalty.constant.MissionTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Request payload for updating the progress of a user's mission.
 *
 * This class is used to submit a mission type and optional properties to update
 * the user's progress within a particular mission.
 *
 * @property missionType The type of mission to update.
 * @property properties Optional key-value data providing additional context for the mission update.
 */
@Serializable
data class UpdateUserMissionProgressRequest(
    @Serializable(with = MissionTypeSerializer::class)
    val missionType: MissionType,
    val properties: Map<String, String>? = null
)
