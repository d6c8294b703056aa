/*
 * Converts LoyaltyAction to and from a JSON string: decoding matches the upper-cased text against
 * the constant names and falls back to UNKNOWN, while encoding writes the constant name unchanged.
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
 * Serializer for LoyaltyAction that removes all uncertainty with string capitalization
 */
object LoyaltyActionSerializer : KSerializer<LoyaltyAction> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LoyaltyAction", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LoyaltyAction {
        // This cast means the serializer works only with the JSON format; any other decoder throws
        // ClassCastException here.
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement()
        val stringValue = element.jsonPrimitive.content

        // Example: "earn" becomes "EARN" and yields EARN, while "redeem" matches no name and
        // yields UNKNOWN.
        return LoyaltyAction.entries.firstOrNull {
            it.name == stringValue.uppercase()
        } ?: LoyaltyAction.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: LoyaltyAction) {
        encoder.encodeString(value.name)
    }
}
