/*
 * Converts PGWStatus to and from a JSON string by constant name, ignoring input case and returning
 * UNKNOWN for unmatched text.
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

object PGWStatusSerializer : KSerializer<PGWStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PGWStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): PGWStatus {
        // Needs a JsonDecoder; objects or arrays throw, while JSON null reads as the text "null"
        // and decodes to UNKNOWN.
        val jsonString = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        for (value in PGWStatus.values()) {
            // Compares against name, not status; these are equal for every constant here, so
            // "partialsuccess" yields PARTIALSUCCESS.
            if (value.name == jsonString.uppercase()) return value
        }
        return PGWStatus.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: PGWStatus) {
        encoder.encodeString(value.name)
    }
}
