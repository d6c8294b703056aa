/*
 * Converts LayoutType to and from JSON strings. Writing emits the constant name, and reading
 * uppercases the input before matching names, so written values read back unchanged and unfamiliar
 * ones become UNKNOWN.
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

object LayoutTypeSerializer : KSerializer<LayoutType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(LayoutType::class.java.simpleName, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LayoutType {
        // This needs a JSON decoder and a primitive element. Objects or arrays throw, while JSON
        // null yields the text "null".
        val decodedValue = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // For example, "top_ten" uppercases to "TOP_TEN" and gives TOP_TEN, while "GRID" matches
        // nothing and gives UNKNOWN.
        return enumValues<LayoutType>().firstOrNull { it.name == decodedValue.uppercase() }
            ?: LayoutType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: LayoutType) {
        encoder.encodeString(value.name)
    }
}
