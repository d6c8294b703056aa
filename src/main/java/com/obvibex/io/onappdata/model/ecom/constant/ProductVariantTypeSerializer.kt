/*
 * Translates ProductVariantType to and from a JSON string. Incoming text is upper-cased, so
 * "two_tier_variant" decodes to TWO_TIER_VARIANT, but the underscores must still be present:
 * "two-tier-variant" gives UNKNOWN.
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

object ProductVariantTypeSerializer : KSerializer<ProductVariantType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ProductVariantType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ProductVariantType {
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        return ProductVariantType.values().find { it.name == value.uppercase() } ?: ProductVariantType.UNKNOWN
    }
    override fun serialize(encoder: Encoder, value: ProductVariantType) {
        // Writes the exact constant name, so decoding the output returns the same constant. An
        // UNKNOWN is written as "UNKNOWN", not as the text it was read from.
        encoder.encodeString(value.name)
    }

}
