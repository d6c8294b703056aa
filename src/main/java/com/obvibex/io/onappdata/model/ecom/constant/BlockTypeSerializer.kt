/*
 * Converts BlockType to and from a JSON string. Writing emits the constant's name, and reading
 * uppercases the incoming text before comparing it with the names, so decoding ignores case and
 * unmatched text falls back to UNKNOWN.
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

object BlockTypeSerializer : KSerializer<BlockType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("BlockType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BlockType {
        // This works only with a JSON decoder, since the cast throws for other formats, and the
        // element must be a primitive.
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // For example, "banner_title" becomes "BANNER_TITLE" and matches, while a number such as 3
        // gives "3" and decodes as UNKNOWN.
        return BlockType.values().firstOrNull { it.name == value.uppercase() }
            ?: BlockType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: BlockType) {
        encoder.encodeString(value.name)
    }
}
