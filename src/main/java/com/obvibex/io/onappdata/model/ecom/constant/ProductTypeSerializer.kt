/*
 * Reads ProductType from a JSON primitive and writes it back by constant name. Unmatched input
 * decodes to UNKNOWN, so decoding fails only on a non-JSON decoder or a non-primitive element.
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

object ProductTypeSerializer : KSerializer<ProductType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ProductType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ProductType {
        // Numbers and booleans arrive as their text, so 3 becomes "3". No enum name can equal
        // that, so the result is UNKNOWN.
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        return ProductType.values().find { it.name == value.uppercase() } ?: ProductType.UNKNOWN
    }
    override fun serialize(encoder: Encoder, value: ProductType) {
        encoder.encodeString(value.name)
    }

}
