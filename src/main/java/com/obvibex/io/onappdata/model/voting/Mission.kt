/*
 * Describes one mission as a kotlinx.serialization record, with its type decoded through
 * MissionTypeSerializer and two optional fields.
 */
package com.obvibex.io.onappdata.model.voting

import kotlinx.serialization.Serializable

/**
 * Only isComplete and linkedContents have null defaults, so they may be absent from input; every
 * other property is required.
 */
@Serializable
data class Mission (
    val id: String,
    val name: String,
    @Serializable(with = MissionTypeSerializer::class)
    val type: MissionType,
    val cta: String,
    val description: String,
    val totalRewards: Int,
    val remainingReward: Int,
    val isComplete: Boolean? = null,
    val linkedContents: List<LinkedContent>? = null
)
