/*
 * Writes a VideoType as its enum name and reads it back from a JSON primitive, matching the
 * incoming text case-insensitively.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object VideoTypeSerializer : KSerializer<VideoType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("VideoType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: VideoType) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): VideoType {
        val stringValue = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // The input is uppercased before comparing, so "trailer" yields TRAILER. Unmatched values
        // such as "clip", or a JSON null, fall back to UNKNOWN instead of failing.
        return VideoType.entries.find {
            it.name == stringValue.uppercase()
        } ?: VideoType.UNKNOWN
    }
}
