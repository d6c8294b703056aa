/*
 * Holds float weights per ScoringAction in two maps, vod and short.
 */
package com.obvibex.io.onappdata.configs

import com.obvibex.io.onappdata.model.constant.ScoringAction
import kotlinx.serialization.Serializable

/**
 * Either map decodes as empty when it is absent.
 */
@Serializable
data class ContentScoringConfig(
    val vod: Map<ScoringAction, Float> = emptyMap(),
    val short: Map<ScoringAction, Float> = emptyMap(),
)
