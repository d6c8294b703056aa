/*
 * Serializable AI recommendation settings; absent fields decode to these defaults.
 */
package com.obvibex.io.onappdata.configs

import kotlinx.serialization.Serializable

@Serializable
data class AiRecommendationConfig(
    val enable: Boolean = false,
    val maxNumberItemsLs: Int = 100
)
