/*
 * Maps ProductStatus to a JSON string and back. Decoding ignores letter case, so "unlist" and
 * "Unlist" both give UNLIST, and any text with no matching name becomes UNKNOWN instead of raising
 * an error.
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

object ProductStatusSerializer : KSerializer<ProductStatus> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ProductStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ProductStatus {
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // A JSON null has the content "null", which upper-cases to "NULL". That matches no
        // constant, so the result is UNKNOWN.
        return ProductStatus.values().find { it.name == value.uppercase() } ?: ProductStatus.UNKNOWN
    }
    override fun serialize(encoder: Encoder, value: ProductStatus) {
        encoder.encodeString(value.name)
    }

}
