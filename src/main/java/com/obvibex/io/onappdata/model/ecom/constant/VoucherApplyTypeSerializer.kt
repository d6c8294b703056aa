/*
 * Encodes VoucherApplyType as a JSON string of its name and decodes it the same way. Decoding
 * uppercases the input before comparing, so casing is ignored, and a string that names no constant
 * maps to UNKNOWN.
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

object VoucherApplyTypeSerializer : KSerializer<VoucherApplyType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("VoucherApplyType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): VoucherApplyType {
        // The decoder must be a JsonDecoder, and the element must be a primitive; JSON null reads
        // as "null".
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // "partial_product" matches PARTIAL_PRODUCT; "partial" matches no whole name and gives
        // UNKNOWN.
        return VoucherApplyType.values().find { it.name == value.uppercase() } ?: VoucherApplyType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: VoucherApplyType) {
        encoder.encodeString(value.name)
    }
}
