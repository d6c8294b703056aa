/*
 * Maps MissionStatus to and from a JSON string: decoding upper-cases the incoming text and returns
 * the constant with that exact name or UNKNOWN, and encoding writes the name, so every constant
 * round-trips unchanged.
 */
package com.obvibex.io.onappdata.model.loyalty.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serializer for MissionStatus that removes all uncertainty with string capitalization
 */
object MissionStatusSerializer : KSerializer<MissionStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MissionStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MissionStatus {
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement()
        val stringValue = element.jsonPrimitive.content

        return MissionStatus.entries.firstOrNull {
            it.name == stringValue.uppercase()
        } ?: MissionStatus.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: MissionStatus) {
        encoder.encodeString(value.name)
    }
}
