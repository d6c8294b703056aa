/*
 * Root settings object that joins four config sections into one serializable value.
 */
package com.obvibex.io.onappdata.configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent sections decode to their defaults, and cdn is read from and written under the key
 * cdnSelector.
 */
@Serializable
data class Configuration(
    val aiRecommendation: AiRecommendationConfig = AiRecommendationConfig(),
    val survey: SurveyConfig = SurveyConfig(),
    @SerialName("cdnSelector")
    val cdn: CdnConfig = CdnConfig(),
    val player: PlayerConfig = PlayerConfig(),
)
