/*
 * Reads and writes LoyaltySource as a string: decoding upper-cases the JSON text and looks for an
 * equal constant name, returning UNKNOWN when none matches, and encoding writes the name.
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
 * Serializer for LoyaltySource that removes all uncertainty with string capitalization
 */
object LoyaltySourceSerializer : KSerializer<LoyaltySource> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LoyaltySource", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LoyaltySource {
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement()
        val stringValue = element.jsonPrimitive.content

        return LoyaltySource.entries.firstOrNull {
            // Only differences in case are tolerated: "check_in" maps to CHECK_IN, but "check-in"
            // or " CHECK_IN" with a leading space match nothing and give UNKNOWN.
            it.name == stringValue.uppercase()
        } ?: LoyaltySource.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: LoyaltySource) {
        encoder.encodeString(value.name)
    }
}
