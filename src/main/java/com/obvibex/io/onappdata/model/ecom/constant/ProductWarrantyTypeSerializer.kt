/*
 * Serializes ProductWarrantyType as a plain JSON string and parses it back by constant name,
 * ignoring case. Anything unmatched returns UNKNOWN.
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

object ProductWarrantyTypeSerializer : KSerializer<ProductWarrantyType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ProductWarrantyType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ProductWarrantyType {
        // The cast ties this serializer to kotlinx Json, so any other format throws
        // ClassCastException. The whole element is read here, so objects and arrays fail in
        // jsonPrimitive.
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        return ProductWarrantyType.values().find { it.name == value.uppercase() } ?: ProductWarrantyType.UNKNOWN
    }
    override fun serialize(encoder: Encoder, value: ProductWarrantyType) {
        encoder.encodeString(value.name)
    }

}
