/*
 * Serialises MarketplaceBlockCategory as a JSON string of its constant name. On reading, the text
 * is uppercased and looked up among the constants, so casing in the input does not matter.
 * Anything that is not a known name, including an empty string, yields UNKNOWN.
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

object MarketplaceBlockCategorySerializer : KSerializer<MarketplaceBlockCategory> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MarketplaceBlockCategory", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MarketplaceBlockCategory {
        // Only JSON decoders are accepted by this cast, and the element must be a primitive for
        // jsonPrimitive to succeed.
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // For example, "system" becomes "SYSTEM" and matches SYSTEM, while "config" matches no
        // name and returns UNKNOWN.
        return MarketplaceBlockCategory.values().firstOrNull { it.name == value.uppercase() }
            ?: MarketplaceBlockCategory.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: MarketplaceBlockCategory) {
        encoder.encodeString(value.name)
    }
}
