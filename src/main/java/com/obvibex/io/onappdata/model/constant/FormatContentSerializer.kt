/*
 * Decodes FormatContent from a JSON primitive by matching its upper-cased text to a constant name,
 * defaulting to UNKNOWN, and encodes the constant's name.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object FormatContentSerializer : KSerializer<FormatContent> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FormatContent", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FormatContent {
        val string = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // Matching uses name, not formatContent. The two are equal for every constant, so either
        // gives the same result.
        return FormatContent.entries.firstOrNull { it.name == string.uppercase() }
            ?: FormatContent.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: FormatContent) {
        encoder.encodeString(value.name)
    }
}
