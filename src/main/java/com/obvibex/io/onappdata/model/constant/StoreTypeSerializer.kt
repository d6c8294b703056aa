/*
 * Converts StoreType to and from a JSON string, writing the constant name and reading without
 * regard to case.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object StoreTypeSerializer : KSerializer<StoreType> {
    override val descriptor = PrimitiveSerialDescriptor("StoreType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): StoreType {
        // Requires a Json decoder: other formats fail this cast, and an object or array fails
        // jsonPrimitive.
        val jsonString = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive
        val content = jsonString.content

        // Example: "google" upper-cases to GOOGLE, while "amazon" or a JSON null matches nothing
        // and gives UNKNOWN.
        return StoreType.entries.firstOrNull { it.name == content.uppercase() } ?: StoreType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: StoreType) {
        encoder.encodeString(value.name)
    }
}
