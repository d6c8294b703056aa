/*
 * Reads Resolution from a JSON string by matching the upper-cased text against constant names,
 * defaulting to QHD when nothing matches, and writes the constant name back.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object ResolutionSerializer : KSerializer<Resolution> {
    override val descriptor = PrimitiveSerialDescriptor("Resolution", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Resolution {
        val jsonString = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive
        val content = jsonString.content

        // Matching uses the constant name, not the label field: "hd" becomes HD, while unmatched
        // text, including JSON null's content "null", yields QHD.
        return Resolution.entries.firstOrNull { it.name == content.uppercase() } ?: Resolution.QHD
    }

    override fun serialize(encoder: Encoder, value: Resolution) {
        encoder.encodeString(value.name)
    }
}
