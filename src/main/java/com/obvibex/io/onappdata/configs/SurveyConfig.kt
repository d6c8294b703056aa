package com.obvibex.io.onappdata.configs

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to this default: surveys off.
 */
@Serializable
data class SurveyConfig(
    val enable: Boolean = false,
)
