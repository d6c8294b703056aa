/*
 * Reads and writes BackgroundType as a JSON string. Any unmatched value becomes NONE, so unknown
 * input is treated as having no background.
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

object BackgroundTypeSerializer : KSerializer<BackgroundType> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("BackgroundType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BackgroundType {
        // This cast needs a JSON decoder. Non-primitive JSON fails at jsonPrimitive, and a
        // primitive is taken as its raw text.
        val string = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // For example, "background_image" upper-cases to BACKGROUND_IMAGE and matches, while
        // "image" matches nothing and returns NONE.
        return BackgroundType.entries.firstOrNull { it.name == string.uppercase() }
            ?: BackgroundType.NONE
    }

    override fun serialize(encoder: Encoder, value: BackgroundType) {
        // Output is always the upper-case constant name, whatever case the input used.
        encoder.encodeString(value.name)
    }
}
