/*
 * Maps each content format to its maximum video resolution, read through kotlinx.serialization,
 * with an empty map when the field is absent.
 */
package com.obvibex.io.onappdata.configs

import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.FormatContentSerializer
import com.obvibex.io.onappdata.model.constant.VideoResolution
import com.obvibex.io.onappdata.model.constant.VideoResolutionSerializer
import kotlinx.serialization.Serializable

/**
 * Map keys and values are each encoded by the custom serializer named on their type argument.
 */
@Serializable
data class PlayerConfig(
    val maxResolution: Map<
        @Serializable(with = FormatContentSerializer::class) FormatContent,
        @Serializable(with = VideoResolutionSerializer::class) VideoResolution,
        > = emptyMap(),
)
