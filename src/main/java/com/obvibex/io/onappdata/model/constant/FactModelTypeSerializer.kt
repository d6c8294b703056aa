/*
 * Decodes a FactModelType from a JSON primitive by upper-casing it and comparing it with each
 * constant's name, and encodes the constant's name.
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

object FactModelTypeSerializer : KSerializer<FactModelType> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FactModelType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FactModelType {
        val string = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // Any string that matches no name falls back to UNKNOWN: "reel_series" gives REEL_SERIES,
        // while "reel-series" gives UNKNOWN.
        return FactModelType.entries.firstOrNull { it.name == string.uppercase() }
            ?: FactModelType.UNKNOWN
    }

    /**
     * Writes name, which is identical to typeName for every constant.
     */
    override fun serialize(encoder: Encoder, value: FactModelType) {
        encoder.encodeString(value.name)
    }
}
