/*
 * Maps InAppProductType to a JSON string and back: encoding writes the constant name, while
 * decoding ignores letter case and turns unknown text into UNKNOWN instead of throwing.
 */
package com.obvibex.io.onappdata.model.inapppurchase.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

object InAppProductTypeSerializer : KSerializer<InAppProductType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("InAppProductType", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): InAppProductType {
        // This cast throws ClassCastException under any non-JSON decoder.
        val jsonDecoder = decoder as JsonDecoder
        // jsonPrimitive throws when the element is an object or array.
        val jsonPrimitive = jsonDecoder.decodeJsonElement().jsonPrimitive
        val value = jsonPrimitive.content
        // Case-insensitive match on the constant name; anything else falls back to UNKNOWN
        return InAppProductType.entries.find { it.name == value.uppercase() } ?: InAppProductType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: InAppProductType) {
        // Writes name, which equals type for every constant, so valueOfName also accepts the
        // output.
        encoder.encodeString(value.name)
    }
}
