/*
 * Converts MiniAppType to and from JSON strings by constant name. Reading uppercases the input
 * first and never returns null, unlike MiniAppType.valueOfName.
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

object MiniAppTypeSerializer : KSerializer<MiniAppType> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(MiniAppType::class.java.simpleName, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MiniAppType {
        // This needs a JSON decoder and a primitive element, so a JSON object or array throws
        // here.
        val decodedValue = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // For example, "onlala_app" becomes ONLALA_APP. "web" matches nothing and becomes UNKNOWN,
        // and so does JSON null, which reads as "null".
        return enumValues<MiniAppType>().firstOrNull { it.name == decodedValue.uppercase() }
            ?: MiniAppType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: MiniAppType) {
        encoder.encodeString(value.name)
    }
}
