/*
 * Converts MarketplaceBlockType to and from a JSON string by constant name, returning UNKNOWN for
 * unmatched text instead of failing.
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

object MarketplaceBlockTypeSerializer : KSerializer<MarketplaceBlockType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MarketplaceBlockType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MarketplaceBlockType {
        // Works only under a JSON format: other decoders fail the cast, and jsonPrimitive throws
        // if the element is an object or array.
        val jsonString = (decoder as JsonDecoder)
            .decodeJsonElement()
            .jsonPrimitive
            .content

        // Case-sensitive compare, unlike the sibling serializers: "grid_product" gives UNKNOWN,
        // not GRID_PRODUCT.
        for (value in MarketplaceBlockType.values()) {
            if (value.name == jsonString) return value
        }
        return MarketplaceBlockType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: MarketplaceBlockType) {
        encoder.encodeString(value.name)
    }
}
