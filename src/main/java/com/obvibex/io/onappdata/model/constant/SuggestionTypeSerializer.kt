/*
 * Serializes SuggestionType as its constant name and reads it back from a JSON string without
 * regard to case, so unrecognized text never makes decoding fail.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object SuggestionTypeSerializer: KSerializer<SuggestionType> {
    override val descriptor = PrimitiveSerialDescriptor("SuggestionType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): SuggestionType {
        val jsonString = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive
        val content = jsonString.content

        // "Tag" becomes TAG, but "UNKNOWN" and any unmatched text both become UNKNOWN, so those
        // two cases can't be told apart after decoding.
        return SuggestionType.entries.firstOrNull { it.name == content.uppercase() } ?: SuggestionType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: SuggestionType) {
        encoder.encodeString(value.name)
    }
}
