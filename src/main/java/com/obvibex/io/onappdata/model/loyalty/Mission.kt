package com.obvibex.io.onappdata.model.loyalty

import com.obvibex.io.onappdata.model.loyalty.constant.MissionCategory
import com.obvibex.io.onappdata.model.loyalty.constant.MissionCategorySerializer
import com.obvibex.io.onappdata.model.loyalty.constant.MissionType
import com.obvibex.io.onappdata.model.loyalty.constant.MissionTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each as optional and a payload
 * missing a field still decodes; category and type then fall back to UNKNOWN.
 */
@Serializable
data class Mission(
    val id: String = "",
    val name: String = "",
    @Serializable(with = MissionCategorySerializer::class)
    val category: MissionCategory = MissionCategory.UNKNOWN,
    @Serializable(with = MissionTypeSerializer::class)
    val type: MissionType = MissionType.UNKNOWN,
    /* Points user will gain after this mission is completed. */
    val pointAmount: Long = 0,
    /* Order of missions. */
    val orderPosition: Long? = 0,
    /* How many times mission needs to be done. */
    val target: Long? = null,
    val userMission: UserMission = UserMission(),
    /* Optional attributes, e.g. localised names. */
    val attributes: Map<String, String>? = null,
    /* How many points user will see in progress based on object. */
    val pointPerProgress: Long? = 0
)
