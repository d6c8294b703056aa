/*
 * Video categories, read from and written to JSON strings through VideoTypeSerializer.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = VideoTypeSerializer::class)
enum class VideoType(val typeName: String) {
    TRAILER("TRAILER"),
    BEHIND_THE_SCENES("BEHIND_THE_SCENES"),
    UNKNOWN("UNKNOWN")
}
