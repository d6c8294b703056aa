/*
 * Derives read-only display values for a Mission from its nested user mission, target and
 * attributes, without changing the mission.
 */
@file:JvmName("MissionKt")

package com.obvibex.io.onappdata.model.loyalty

import com.obvibex.io.onappdata.extensions.getLocalizedValue
import com.obvibex.io.onappdata.model.loyalty.constant.MissionStatus

val Mission.status: MissionStatus
    get() = this.userMission.status

val Mission.progress: Long?
    get() = this.userMission.progress


val Mission.progressDescription: String?
    get() {
        val missionTarget = this.target
        val missionProgress = this.userMission.progress
        // No label is built unless both target and progress are set; for example, progress 2 and
        // target 5 give "(2/5)".
        return if (listOf(missionTarget, missionProgress).any { it == null }) {
            null
        } else {
            "($missionProgress/$missionTarget)"
        }
    }


val Mission.localisedName: String
    get() {
        val localisedName: String? = this.attributes.getLocalizedValue(
            key = "name",
            defValue = this.name
        )
        // Keeps the result non-null even if the lookup returns null.
        return localisedName ?: this.name
    }
