/*
 * Serializes BlockType as a JSON string. It decodes without regard to case and returns UNKNOWN for
 * anything it does not recognise.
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

object BlockTypeSerializer : KSerializer<BlockType> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BlockType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BlockType {
        // This cast requires JSON input. Arrays or objects fail at jsonPrimitive, and JSON null
        // comes through as the text "null".
        val string = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // "by_rule" becomes "BY_RULE" and matches. "null" becomes "NULL" and falls to UNKNOWN.
        return BlockType.entries.firstOrNull { it.name == string.uppercase() }
            ?: BlockType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: BlockType) {
        // Writes name rather than typeName. The two are the same for every constant listed.
        encoder.encodeString(value.name)
    }
}
