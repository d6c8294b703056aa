/*
 * Reads and writes LandingPageStatus as a plain JSON string. Decoding matches case-insensitively
 * against constant names and defaults to UNKNOWN instead of throwing. Encoding always emits the
 * uppercase name, so a value written here decodes back to the same constant.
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

object LandingPageStatusSerializer : KSerializer<LandingPageStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LandingPageStatus", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LandingPageStatus {
        // The element's text is used as is; the cast requires the JSON format, and a non-primitive
        // element throws.
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // For example, "Draft" uppercases to "DRAFT" and matches, while "archived" matches nothing
        // here and gives UNKNOWN.
        return LandingPageStatus.values().firstOrNull { it.name == value.uppercase() }
            ?: LandingPageStatus.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: LandingPageStatus) {
        // UNKNOWN is written as "UNKNOWN" and reads back as UNKNOWN.
        encoder.encodeString(value.name)
    }
}
