/*
 * Maps Category to and from a JSON string. It accepts any letter case and falls back to UNKNOWN
 * for values it cannot match.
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

object CategorySerializer : KSerializer<Category> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Category", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Category {
        // Only a JSON decoder passes this cast. Non-primitive elements fail, and numbers or
        // booleans are read as their text.
        val string = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // Matches on the constant name after upper-casing, so "Music" gives MUSIC and "film" gives
        // UNKNOWN.
        return Category.entries.firstOrNull { it.name == string.uppercase() }
            ?: Category.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: Category) {
        // Emits the constant name, which equals the category string for each constant.
        encoder.encodeString(value.name)
    }
}
