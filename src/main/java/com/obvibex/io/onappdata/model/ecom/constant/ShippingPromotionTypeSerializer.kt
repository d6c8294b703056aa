/*
 * Reads ShippingPromotionType from a JSON string and writes it back as the constant's name. Any
 * casing of a known name decodes to that constant, and every other string falls back to UNKNOWN
 * instead of failing, so new server values never stop decoding.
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

object ShippingPromotionTypeSerializer : KSerializer<ShippingPromotionType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ShippingPromotionType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ShippingPromotionType {
        // Needs a JSON decoder; a quoted string or a bare number both give their text as content.
        val data = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // "Percent" becomes "PERCENT" and matches PERCENT; "" or "free" match nothing and give
        // UNKNOWN.
        return ShippingPromotionType.values().find { it.name == data.uppercase() } ?: ShippingPromotionType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ShippingPromotionType) {
        encoder.encodeString(value.name)
    }
}
