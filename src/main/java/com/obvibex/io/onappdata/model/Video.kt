/*
 * Holds one video's data as a kotlinx-serializable record; defaults let decoding fill absent
 * fields with an empty id, null optional parts and a TRAILER type.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.model.constant.VideoType
import com.obvibex.io.onappdata.model.constant.VideoTypeSerializer
import kotlinx.serialization.Serializable

/**
 * The type field is encoded and decoded through VideoTypeSerializer instead of the built-in
 * serializer.
 */
@Serializable
data class Video(
    val id: String = "",
    val title: String? = null,
    @Serializable(with = VideoTypeSerializer::class)
    val type: VideoType = VideoType.TRAILER,
    val mediaAsset: MediaAsset? = null,
    val linkPlay: LinkPlay? = null,
    val subtitles: Map<String, String>? = null,
    val attributes: Map<String, String>? = null
)
