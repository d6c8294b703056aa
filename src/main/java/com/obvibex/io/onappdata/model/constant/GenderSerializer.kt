/*
 * Converts Gender values to and from JSON strings. Writing emits the constant's name, and reading
 * matches that name without regard to case, so any value this serializer writes reads back as the
 * same constant.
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

object GenderSerializer : KSerializer<Gender> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(Gender::class.java.simpleName, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Gender {
        // The cast means this works only under a JSON decoder. An object or array element throws
        // here, while JSON null reads as the text "null".
        val decodedValue = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // Uppercasing lets lowercase or mixed-case input match the constant names. Any text that
        // matches no name, including "null", falls back to Gender.OTHER rather than throwing.
        return enumValues<Gender>().firstOrNull { it.name == decodedValue.uppercase() } ?: Gender.OTHER
    }

    override fun serialize(encoder: Encoder, value: Gender) {
        encoder.encodeString(value.name)
    }
}
