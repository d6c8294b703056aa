/*
 * Converts ActionType to and from a JSON string, matching input without regard to case and falling
 * back to UNKNOWN instead of failing.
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

object ActionTypeSerializer : KSerializer<ActionType> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ActionType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ActionType {
        // Works only with a JSON decoder, and any other format fails on this cast. An object or
        // array fails at jsonPrimitive, while a number, boolean or JSON null is read as its text.
        val string = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // Input is upper-cased before comparing, so "short" matches SHORT. "shorts", "" and null
        // (read as "NULL") all become UNKNOWN.
        return ActionType.entries.firstOrNull { it.name == string.uppercase() }
            ?: ActionType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ActionType) {
        // Writes the exact constant name, so UNKNOWN is written out as is.
        encoder.encodeString(value.name)
    }
}
