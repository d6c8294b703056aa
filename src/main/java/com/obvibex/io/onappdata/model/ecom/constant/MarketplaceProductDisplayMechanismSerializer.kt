/*
 * Converts MarketplaceProductDisplayMechanism to and from a JSON string, ignoring letter case on
 * input and returning UNKNOWN for unmatched text.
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

object MarketplaceProductDisplayMechanismSerializer :
    KSerializer<MarketplaceProductDisplayMechanism> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MarketplaceProductDisplayMechanism", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MarketplaceProductDisplayMechanism {
        // Needs a JsonDecoder, or the cast throws, and a primitive element, or jsonPrimitive
        // throws.
        val jsonString = (decoder as JsonDecoder)
            .decodeJsonElement()
            .jsonPrimitive
            .content

        for (value in MarketplaceProductDisplayMechanism.values()) {
            // uppercase() runs on each pass, so "manual_arrangement" becomes "MANUAL_ARRANGEMENT"
            // and matches, while "manual-arrangement" falls through to UNKNOWN.
            if (value.name == jsonString.uppercase()) return value
        }
        return MarketplaceProductDisplayMechanism.UNKNOWN
    }

    /**
     * Writes the upper-case constant name, which decoding maps back to the same constant.
     */
    override fun serialize(encoder: Encoder, value: MarketplaceProductDisplayMechanism) {
        encoder.encodeString(value.name)
    }

}
