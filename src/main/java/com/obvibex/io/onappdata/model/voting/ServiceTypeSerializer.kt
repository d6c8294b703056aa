/*
 * Converts ServiceType to and from a JSON string, matching names case-insensitively when reading
 * and writing the exact constant name.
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

object ServiceTypeSerializer : KSerializer<ServiceType> {
    override fun deserialize(decoder: Decoder): ServiceType {
        // Needs a JSON decoder, and the element must be a JSON primitive.
        val enumString = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // The input is uppercased first, so "purchase" and "Purchase" both match PURCHASE.
        ServiceType.values().forEach { if (it.name == enumString.uppercase()) return it }
        // Unknown values fall back to SAYMEE
        return ServiceType.SAYMEE
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("VoteServiceType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ServiceType) {
        // Writes the constant name unchanged, for example MINI_GAME.
        encoder.encodeString(value.name)
    }
}
