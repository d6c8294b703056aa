/*
 * Reads a FactType from a JSON primitive, upper-cased and matched by constant name with UNKNOWN as
 * the fallback, and writes the name back as a string.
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

object FactTypeSerializer : KSerializer<FactType> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FactType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FactType {
        val string = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // For example, "watching_episode" becomes WATCHING_EPISODE, while "watching episode", with
        // a space, becomes UNKNOWN.
        return FactType.entries.firstOrNull { it.name == string.uppercase() }
            ?: FactType.UNKNOWN
    }

    /**
     * An UNKNOWN value is written as "UNKNOWN", like any other name.
     */
    override fun serialize(encoder: Encoder, value: FactType) {
        encoder.encodeString(value.name)
    }
}
