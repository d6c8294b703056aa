/*
 * Converts RatingState to and from a JSON string holding the constant's name. Writing emits the
 * name unchanged, and reading falls back to UNKNOWN, so any text decodes to some value.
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

object RatingStateSerializer : KSerializer<RatingState> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("RatingState", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: RatingState) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): RatingState {
        // Works only under a JSON decoder, and the element must be a primitive; a JSON null yields
        // the text "null".
        val value = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // "editable" uppercases to "EDITABLE" and matches; "null" or "7" match nothing, giving
        // UNKNOWN.
        return RatingState.values().find { it.name == value.uppercase() } ?: RatingState.UNKNOWN
    }
}
