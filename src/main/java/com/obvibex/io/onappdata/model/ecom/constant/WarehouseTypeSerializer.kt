/*
 * Maps WarehouseType to and from a JSON string holding the enum name. Decoding upper-cases the
 * text and compares it with each constant, so "virtual" reads as VIRTUAL and any unmatched text
 * yields UNKNOWN instead of throwing.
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

object WarehouseTypeSerializer : KSerializer<WarehouseType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("WarehouseType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): WarehouseType {
        // Requires the JSON format: other decoders fail this cast, and a non-primitive element
        // fails at jsonPrimitive.
        val rawValue = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        WarehouseType.values().forEach { voucherStatus ->
            if (voucherStatus.name == rawValue.uppercase()) return voucherStatus
        }
        return WarehouseType.UNKNOWN
    }
    override fun serialize(encoder: Encoder, value: WarehouseType) {
        encoder.encodeString(value.name)
    }
}
