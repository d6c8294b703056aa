/*
 * Decodes CommentContentType from a JSON string without regard to case, mapping anything
 * unrecognised to UNKNOWN. It encodes by constant name.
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

object CommentContentTypeSerializer : KSerializer<CommentContentType> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CommentContentType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CommentContentType {
        // Casting to JsonDecoder means this serializer fails with any non-JSON format. The element
        // must be a primitive, and its raw content is used.
        val string = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // "vod" upper-cases to VOD and matches. "video", "" or JSON null match nothing and yield
        // UNKNOWN rather than an error.
        return CommentContentType.entries.firstOrNull { it.name == string.uppercase() }
            ?: CommentContentType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: CommentContentType) {
        // Writes the upper-case constant name, including UNKNOWN.
        encoder.encodeString(value.name)
    }
}
