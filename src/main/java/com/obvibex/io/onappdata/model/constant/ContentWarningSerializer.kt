/*
 * Converts ContentWarning to and from a JSON string. Decoding upper-cases the input, matches it
 * against the constants' names and falls back to UNKNOWN. Encoding writes the name, so lower-case
 * input re-encodes upper-cased.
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

object ContentWarningSerializer : KSerializer<ContentWarning> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ContentWarning", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ContentWarning {
        // The cast limits this serializer to Json decoding, and an object or array value throws
        // rather than giving UNKNOWN.
        val string = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        return ContentWarning.entries.firstOrNull { it.name == string.uppercase() }
            ?: ContentWarning.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ContentWarning) {
        encoder.encodeString(value.name)
    }
}
