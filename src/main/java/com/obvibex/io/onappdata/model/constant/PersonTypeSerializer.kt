/*
 * Converts PersonType to and from JSON strings. Writing emits the constant name, and reading
 * matches names after uppercasing, so written values read back unchanged and unrecognised roles
 * become OTHERS.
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

object PersonTypeSerializer : KSerializer<PersonType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(PersonType::class.java.simpleName, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): PersonType {
        // This needs a JSON decoder and a primitive element, so objects or arrays throw.
        val decodedValue = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // For example, "Director" becomes DIRECTOR, while "singer" matches nothing and becomes
        // OTHERS, which means the original text is not kept.
        return enumValues<PersonType>().firstOrNull { it.name == decodedValue.uppercase() }
            ?: PersonType.OTHERS
    }

    override fun serialize(encoder: Encoder, value: PersonType) {
        encoder.encodeString(value.name)
    }
}
