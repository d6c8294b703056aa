/*
 * Converts MissionCategory to and from JSON strings: decoding needs a JSON decoder, compares the
 * upper-cased primitive content with each constant name in declaration order and falls back to
 * UNKNOWN, while encoding writes the name.
 */
package com.obvibex.io.onappdata.model.loyalty.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serializer for MissionCategory that removes all uncertainty with string capitalization
 */
object MissionCategorySerializer : KSerializer<MissionCategory> {
    /**
     * The descriptor declares a string primitive, so formats and schema tools see this type as
     * plain text rather than as an enum.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("MissionCategory", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MissionCategory {
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement()
        val stringValue = element.jsonPrimitive.content

        return MissionCategory.entries.firstOrNull {
            it.name == stringValue.uppercase()
        } ?: MissionCategory.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: MissionCategory) {
        encoder.encodeString(value.name)
    }
}
