/*
 * Encodes VerificationType as its constant name and decodes a JSON string by a case-insensitive
 * name match, with UNKNOWN as the fallback.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object VerificationTypeSerializer:KSerializer<VerificationType> {
    override val descriptor = PrimitiveSerialDescriptor("VerificationType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): VerificationType {
        // Only a JsonDecoder works here; a primitive number or boolean is read through its text
        // content.
        val jsonString = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive
        val content = jsonString.content

        // So "Email" gives EMAIL, while "sms" matches no name and gives UNKNOWN.
        return VerificationType.entries.firstOrNull { it.name == content.uppercase() } ?: VerificationType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: VerificationType) {
        encoder.encodeString(value.name)
    }
}
