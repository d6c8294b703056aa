/*
 * Carries a start time and duration in seconds, serialized under keys "start" and "duration", each
 * defaulting to zero.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Outro(
    @SerialName("start") val startTimeInSeconds: Long = 0L,
    @SerialName("duration") val durationInSeconds: Long = 0L
)
