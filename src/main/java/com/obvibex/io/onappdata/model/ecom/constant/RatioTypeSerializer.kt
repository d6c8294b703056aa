/*
 * Stores RatioType in JSON as its constant name and reads it back. Input is uppercased before
 * matching, and unmatched text becomes UNKNOWN, which itself writes out as "UNKNOWN" and reads
 * back the same.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object RatioTypeSerializer : KSerializer<RatioType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("RatioType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: RatioType) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): RatioType {
        // Casting to JsonDecoder ties this to the JSON format; a non-primitive element such as an
        // object is rejected by jsonPrimitive.
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // "vertical_rectangle" matches VERTICAL_RECTANGLE, but "vertical-rectangle" does not,
        // because hyphens are not converted, so it gives UNKNOWN.
        return RatioType.values().find { it.name == value.uppercase() } ?: RatioType.UNKNOWN
    }
}
