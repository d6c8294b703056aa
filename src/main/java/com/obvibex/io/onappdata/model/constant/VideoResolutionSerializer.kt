/*
 * Maps a VideoResolution to and from a single JSON integer: encoding writes its minSize, and
 * decoding parses the primitive and rebuilds a resolution through fromVideoSize.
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

object VideoResolutionSerializer : KSerializer<VideoResolution> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("VideoResolution", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: VideoResolution) {
        encoder.encodeInt(value.minSize)
    }

    override fun deserialize(decoder: Decoder): VideoResolution {
        // Accepts numbers or numeric strings such as "720". Anything that does not parse,
        // including JSON null, becomes Int.MAX_VALUE, and the same value is then used as both
        // width and height; only a JsonDecoder passes the cast.
        val intValue = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content.toIntOrNull() ?: Int.MAX_VALUE
        return VideoResolution.fromVideoSize(width = intValue, height = intValue)
    }
}
