/*
 * Maps ProviderType to and from a JSON string, ignoring case when reading and falling back to
 * UNKNOWN for any unmatched text instead of failing.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object ProviderTypeSerializer : KSerializer<ProviderType> {
    override val descriptor = PrimitiveSerialDescriptor("ProviderType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): ProviderType {
        // Needs the Json format: any other decoder fails this cast, and an object or array element
        // fails jsonPrimitive.
        val jsonString = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive
        val content = jsonString.content

        return ProviderType.entries.firstOrNull { it.name == content.uppercase() } ?: ProviderType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: ProviderType) {
        encoder.encodeString(value.name)
    }
}
