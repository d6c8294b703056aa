/*
 * Maps MissionType to and from a JSON string: decoding uppercases the incoming text and matches it
 * against enum names, falling back to UNKNOWN, while encoding writes the exact enum name.
 */
package com.obvibex.io.onappdata.model.voting

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object MissionTypeSerializer : KSerializer<MissionType> {

    override fun deserialize(decoder: Decoder): MissionType {
        // Only works with the Json format; any other decoder fails this cast.
        val json = decoder as JsonDecoder
        val element = json.decodeJsonElement()
        val value = element.jsonPrimitive.content
        // Case-insensitive match; unrecognised values fall back to UNKNOWN.
        return MissionType.values().find { enumItem -> enumItem.name == value.uppercase() } ?: MissionType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: MissionType) {
        // Writes the uppercase constant name, so "share_link" decodes to SHARE_LINK and re-encodes
        // as "SHARE_LINK".
        encoder.encodeString(value.name)
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MissionType", PrimitiveKind.STRING)
}
