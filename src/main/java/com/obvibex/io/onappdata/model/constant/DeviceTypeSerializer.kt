/*
 * Reads DeviceType from any JSON primitive and writes it back as its constant name, which equals
 * typeName for every constant.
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

object DeviceTypeSerializer : KSerializer<DeviceType> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DeviceType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): DeviceType {
        // A Json decoder is required. content also turns a number or boolean into its text, which
        // then matches no constant name.
        val string = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
        // uppercase() does not depend on locale: "tablet" gives TABLET, and "watch" gives UNKNOWN.
        return DeviceType.entries.firstOrNull { it.name == string.uppercase() }
            ?: DeviceType.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: DeviceType) {
        encoder.encodeString(value.name)
    }
}
