/*
 * Handles MarketplaceBlockStatus as a JSON string. Decoding takes the primitive's text, uppercases
 * it and returns the first constant with that name, else UNKNOWN. Encoding writes the name
 * unchanged, so output is always uppercase even when the input was lowercase.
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

object MarketplaceBlockStatusSerializer : KSerializer<MarketplaceBlockStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MarketplaceBlockStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MarketplaceBlockStatus {
        // Decoding requires JSON input; an object or array element makes jsonPrimitive throw
        // rather than fall back.
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // For example, "archived" gives ARCHIVED, while a numeric 1 has content "1" and gives
        // UNKNOWN.
        return MarketplaceBlockStatus.values().firstOrNull { it.name == value.uppercase() }
            ?: MarketplaceBlockStatus.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: MarketplaceBlockStatus) {
        encoder.encodeString(value.name)
    }
}
