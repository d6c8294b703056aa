/*
 * Maps LoyaltyConfigurationKey to and from a JSON string primitive: decoding reads the raw JSON
 * element, upper-cases its content and picks the constant with that name, defaulting to UNKNOWN,
 * and encoding emits the constant's name.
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
 * Serializer for LoyaltyConfigurationKey that removes all uncertainty with string capitalization
 */
object LoyaltyConfigurationKeySerializer : KSerializer<LoyaltyConfigurationKey> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LoyaltyConfigurationKey", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LoyaltyConfigurationKey {
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement()
        // A JSON null is a primitive whose content is "null", so it decodes to UNKNOWN; an object
        // or array makes jsonPrimitive throw instead.
        val stringValue = element.jsonPrimitive.content

        return LoyaltyConfigurationKey.entries.firstOrNull {
            it.name == stringValue.uppercase()
        } ?: LoyaltyConfigurationKey.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: LoyaltyConfigurationKey) {
        encoder.encodeString(value.name)
    }
}
