/*
 * Maps CancelOrderReason to a JSON string and back. Encoding writes the exact constant name.
 * Decoding reads the raw JSON element, uppercases its text and picks the first constant with that
 * name, using UNKNOWN when none matches, so reading never fails on an unfamiliar reason.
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

object CancelOrderReasonSerializer : KSerializer<CancelOrderReason> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CancelOrderReason", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CancelOrderReason {
        // This needs a JSON decoder and a primitive element, because an object or array makes
        // jsonPrimitive throw.
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // For example, "cancelled_by_seller" matches CANCELLED_BY_SELLER, while a JSON null has
        // content "null", becomes "NULL" and falls to UNKNOWN.
        return CancelOrderReason.values().firstOrNull { it.name == value.uppercase() }
            ?: CancelOrderReason.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: CancelOrderReason) {
        encoder.encodeString(value.name)
    }
}
