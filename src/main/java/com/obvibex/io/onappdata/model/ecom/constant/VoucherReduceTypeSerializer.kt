/*
 * Turns VoucherReduceType into a JSON string of its name and back. Reading ignores case and maps
 * any string that names no constant to UNKNOWN, so decoding does not fail on new or misspelled
 * values while the element is a JSON primitive.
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

object VoucherReduceTypeSerializer : KSerializer<VoucherReduceType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("VoucherReduceType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): VoucherReduceType {
        // Only a JsonDecoder is accepted; the element's text content is used whether it was quoted
        // or not.
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // "money" becomes "MONEY" and matches MONEY; "percent" is not a name here and gives
        // UNKNOWN.
        return VoucherReduceType.values().find { it.name == value.uppercase() } ?: VoucherReduceType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: VoucherReduceType) {
        encoder.encodeString(value.name)
    }
}
