/*
 * Converts PaymentMethod to and from a JSON string. Decoding upper-cases the text and matches it
 * against the enum constant names, falling back to UNKNOWN when nothing matches. Encoding writes
 * the constant's name unchanged.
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

object PaymentMethodSerializer : KSerializer<PaymentMethod> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PaymentMethod", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): PaymentMethod {
        // This needs the Json format: any other decoder fails the cast, and a JSON object or array
        // fails at jsonPrimitive.
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        return PaymentMethod.values().find { it.name == value.uppercase() } ?: PaymentMethod.UNKNOWN
    }
    override fun serialize(encoder: Encoder, value: PaymentMethod) {
        encoder.encodeString(value.name)
    }

}
